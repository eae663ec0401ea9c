/*
 * Builds the app's server requests and turns each reply into a result bean. Every public request
 * method follows the same order: call initCommonParams with an interface name, put its own fields
 * into the inherited mParams map, then pass the map and a tag to makeObservable and map the
 * returned body text to a class with fastjson. Both makeObservable overloads wrap a blocking
 * OkHttp POST to the single ApiConfig.getApiUrl() address in a deferred Observable. They run it on
 * a computation thread, deliver results on the Android main thread, and turn non-200 status codes
 * into errors. The class is a lazily created singleton, so mParams is one map shared by every
 * call, and cancelRequest uses the per-request tag to cancel work.
 */
package com.pelvolin.fupin_sd.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.mylibrary.exceptions.NetworkUnknownException;
import com.android.mylibrary.exceptions.ServerErrorException;
import com.android.mylibrary.utils.OkHttpClientManager;
import com.pelvolin.fupin_sd.base.BaseApiMatch;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.CommentBean;
import com.pelvolin.fupin_sd.bean.CommentResult;
import com.pelvolin.fupin_sd.bean.CunWuListResult;
import com.pelvolin.fupin_sd.bean.CunWuResult;
import com.pelvolin.fupin_sd.bean.FeedbackInfoResult;
import com.pelvolin.fupin_sd.bean.FeedbackListResult;
import com.pelvolin.fupin_sd.bean.HelpInfoResult;
import com.pelvolin.fupin_sd.bean.HelpListResult;
import com.pelvolin.fupin_sd.bean.HelpLogResult;
import com.pelvolin.fupin_sd.bean.HelpMenberResult;
import com.pelvolin.fupin_sd.bean.HelpTypeResult;
import com.pelvolin.fupin_sd.bean.HelpUIDResult;
import com.pelvolin.fupin_sd.bean.HomeResult;
import com.pelvolin.fupin_sd.bean.ItemInfoResult;
import com.pelvolin.fupin_sd.bean.ItemLabelResult;
import com.pelvolin.fupin_sd.bean.ItemListResult;
import com.pelvolin.fupin_sd.bean.LogInfoResult;
import com.pelvolin.fupin_sd.bean.LogResult;
import com.pelvolin.fupin_sd.bean.LoginListResult;
import com.pelvolin.fupin_sd.bean.MyNotileInfoResult;
import com.pelvolin.fupin_sd.bean.MyNotileResult;
import com.pelvolin.fupin_sd.bean.MyNotileSumResult;
import com.pelvolin.fupin_sd.bean.NewsInfoResult;
import com.pelvolin.fupin_sd.bean.NewsListResult;
import com.pelvolin.fupin_sd.bean.NewsMentResult;
import com.pelvolin.fupin_sd.bean.NoticeResult;
import com.pelvolin.fupin_sd.bean.PartyInfoResult;
import com.pelvolin.fupin_sd.bean.PartyResult;
import com.pelvolin.fupin_sd.bean.TypeResult;
import com.pelvolin.fupin_sd.bean.UpdateBean;
import com.pelvolin.fupin_sd.bean.UploadingResult;
import com.squareup.okhttp.Response;

import java.io.File;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every request method uses initCommonParams and the mParams map that this class gets from
 * BaseApiMatch, so all field building happens on that one map.
 */
public class ApiService extends BaseApiMatch {

    /**
     * Holds the single instance once getInstance has created it; it stays null until the first
     * getInstance call.
     */
    public static ApiService mInstance;

    /**
     * Private so that the only way to get an instance is getInstance.
     */
    private ApiService() {
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check runs while
     * holding the class lock, so two threads that both saw null cannot each construct an instance.
     */
    public static ApiService getInstance() {
        if (mInstance == null) {
            synchronized (ApiService.class) {
                if (mInstance == null) {
                    mInstance = new ApiService();
                }
            }
        }
        return mInstance;
    }

    /**
     * TODO 登录（com.official.login ）
     */
    public Observable<LoginListResult> getLogin(String mobile, String password, String coord, String tag) {
        // initCommonParams must run before the puts below, because the login fields are added to
        // mParams after it. The same order holds in every request method here.
        initCommonParams("com.official.login");
        mParams.put("mobile", mobile);
        mParams.put("password", password);
        mParams.put("coord", coord);
        // Because the observeOn in makeObservable comes before this map, fastjson parsing runs on
        // the Android main thread. A parse failure reaches the subscriber's onError like a network
        // error would.
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, LoginListResult.class));
    }

    /*TODO 取消请求*/
    public void cancelRequest(String tag) {
        // Cancels requests that were started with the same tag string. Each request method passes
        // its tag unchanged through makeObservable to the post call.
        OkHttpClientManager.cancelTag(tag);
    }

//================================公共接口======================================

    /**
     * TODO makeObservable(String 异步请求)
     */
    private Observable<String> makeObservable(final Map<String, String> mParams, final String tag) {
        // Observable.create defers the work, so nothing is posted until a subscriber arrives, and
        // each subscription posts again. The map passed here is the same object as mParams, so it
        // is read at subscription time, not when this method returns.
        Observable<String> observable =
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        try {
                            // Blocking POST to ApiConfig.getApiUrl(). The URL is the same for
                            // every method in this class, so only the parameters differ between
                            // operations.
                            Response response = OkHttpClientManager.getInstance().getPostDelegate().post(ApiConfig.getApiUrl(),
                                    mParams, tag);
                            // Example outcomes: 200 emits the body text and then completes; 404
                            // and 500 both become ServerErrorException; any other code, such as
                            // 302 or 403, becomes NetworkUnknownException. The body is read only
                            // for 200.
                            switch (response.code()) {
                                case 200:
                                    // string() reads the whole body into memory at once. An
                                    // IOException thrown here falls to the catch below and is
                                    // reported through onError.
                                    String result = response.body().string();
                                    subscriber.onNext(result);
                                    subscriber.onCompleted();
                                    break;
                                case 404:
                                    subscriber.onError(new ServerErrorException());
                                    break;
                                case 500:
                                    subscriber.onError(new ServerErrorException());
                                    break;
                                default:
                                    subscriber.onError(new NetworkUnknownException());
                                    break;
                            }
                        } catch (Exception e) {
                            // Any exception from the post or the body read, such as a failed
                            // connection, is printed and then passed to onError unchanged.
                            // Subscribers therefore see the raw exception, not one of the two
                            // mapped types.
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                });
        // subscribeOn(computation) keeps the blocking post off the caller's thread.
        // observeOn(mainThread) moves onNext, onCompleted and onError onto the Android main thread
        // for the map calls and subscribers.
        return observable.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * TODO makeObservable(File 异步请求)
     */
    private Observable<String> makeObservable(final Map<String, String> mParams, final File[] f, final String tag) {
        // Upload variant with the same deferred start and status mapping. It posts through the
        // upload delegate, sending the file array under the form field name "file[]".
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // The files and the mParams fields go out together in one upload post, to the
                    // same URL as the plain requests.
                    Response response = OkHttpClientManager.getInstance()._getUploadDelegate().post(ApiConfig.getApiUrl(),
                            "file[]", f, mParams, tag);
                    switch (response.code()) {
                        case 200:
                            String result = response.body().string();
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                            break;
                        case 404:
                            subscriber.onError(new ServerErrorException());
                            break;
                        case 500:
                            subscriber.onError(new ServerErrorException());
                            break;
                        default:
                            subscriber.onError(new NetworkUnknownException());
                            break;
                    }

                } catch (Exception e) {
                    // Unlike the plain variant, this catch prints no stack trace; the exception
                    // goes straight to onError.
                    subscriber.onError(e);
                }
            }
        });
        // Same threading as the plain variant: the upload runs on a computation thread and results
        // arrive on the main thread.
        return observable.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    //============================接口列表=============================

    /** TODO 注销（com.official.logout ）*/
    public Observable<BeanResult> getLogOut(String tag) {
        // Sends only what initCommonParams sets for the logout name; the reply is read into
        // BeanResult.
        initCommonParams("com.official.logout");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /** TODO 首页（com.official.index）*/
    public Observable<HomeResult> getHomeResult(String tag) {
        // No extra fields are sent. getNewsList uses this same interface name but adds a page and
        // parses into a different class.
        initCommonParams("com.official.index");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, HomeResult.class));
    }

    /** TODO 首页（获取项目标签标）*/
    public Observable<ItemLabelResult> getItemLabel(String tag) {
        // itemType sends the same interface name with the same parameters. The only difference is
        // the class the reply is parsed into: ItemLabelResult here, TypeResult there.
        initCommonParams("com.official.project.type");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, ItemLabelResult.class));
    }

    /** TODO 首页项目列表*/
    public Observable<ItemListResult> getItemList(String typeId, int p, String tag) {
        // typeId is sent as type_id. The int page is sent as decimal text, so 3 becomes "3".
        initCommonParams("com.official.project.index");
        mParams.put("type_id", typeId);
        mParams.put("page", p + "");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, ItemListResult.class));
    }

    /**TODO 获取项目详情（com.official.project.detail）*/
    public Observable<ItemInfoResult> getItemInfo(String projectId, int page, String tag) {
        // Project detail is paged: page 2, for example, goes out as "2" beside project_id.
        initCommonParams("com.official.project.detail");
        mParams.put("project_id", projectId);
        mParams.put("page", page + "");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, ItemInfoResult.class));
    }

    /** TODO POST 图片上传接口*/
    public Observable<UploadingResult> upLoaderImage(int typeId, File[] f, String tag) {
        // This is the only method here that uses the file overload of makeObservable. Every other
        // method sends plain form fields, with any file reference passed as a fileurl string.
        initCommonParams("com.official.upload");
        // typeId is sent as text under type_id, so 2 becomes "2". The files go through the
        // multipart overload of makeObservable.
        mParams.put("type_id", typeId + "");
        return makeObservable(mParams, f, tag).map(s -> JSON.parseObject(s, UploadingResult.class));
    }

    /**TODO 项目添加（com.official.project.add）*/
    public Observable<BeanResult> itemAdd(String item_id, String item_et1, String item_et2, String item_et3, String item_et4, String item_et5, String item_et6, String file, String type, String tag) {
        // A type of "0" selects add. Any other value, including null, since TextUtils.equals(null,
        // "0") is false, selects edit and also sends project_id. For example, type "1" calls
        // project.edit with project_id set to item_id, while in add mode item_id is not sent at
        // all.
        if (TextUtils.equals(type, "0")) {
            initCommonParams("com.official.project.add");
        } else {
            initCommonParams("com.official.project.edit");
            mParams.put("project_id", item_id);
        }
        // The keys do not follow parameter order: item_et2 goes to desc, item_et3 to type_id,
        // item_et4 to help_count, item_et5 to duty_user and item_et6 to money.
        mParams.put("topic", item_et1);
        mParams.put("type_id", item_et3);
        mParams.put("desc", item_et2);
        mParams.put("help_count", item_et4);
        mParams.put("duty_user", item_et5);
        mParams.put("fileurl", file);
        mParams.put("money", item_et6);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /**TODO 项目标签（com.official.project.type）*/
    public Observable<TypeResult> itemType(String tag) {
        // Same interface name and parameters as getItemLabel, parsed into TypeResult.
        initCommonParams("com.official.project.type");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, TypeResult.class));
    }

    /** TODO 村务汇总（com.official.summary）*/
    public Observable<CunWuResult> getCunWuResult(String tag) {
        // Sends no fields beyond the common ones; the reply is read into CunWuResult.
        initCommonParams("com.official.summary");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, CunWuResult.class));
    }

    /** TODO 获取日志列表(com.official.log.list)*/
    public Observable<LogResult> getLogList(String pager, String tag) {
        initCommonParams("com.official.log.list");
        // Unlike most list methods here, the page arrives as a String and is sent unchanged, with
        // no int-to-text step.
        mParams.put("page", pager);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, LogResult.class));
    }

    /** TODO 获取日志详情(com.official.log.detail)*/
    public Observable<LogInfoResult> getLogInfo(String id, String tag) {
        initCommonParams("com.official.log.detail");
        // The id is sent under log_id; getDelLog uses the same key to delete a log.
        mParams.put("log_id", id);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, LogInfoResult.class));
    }

    /** TODO 精准扶贫列表（com.official.recogniser.list ）*/
    public Observable<CunWuListResult> getCunWuListResult(String keyWord, String stateCount, int page, String tag) {
        initCommonParams("com.official.recogniser.list");
        // The int page is turned into text, so 1 becomes "1". stateCount goes out under
        // recogniser_type, and keyWord under keywords.
        mParams.put("page", "" + page);
        mParams.put("keywords", keyWord);
        mParams.put("recogniser_type", stateCount);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, CunWuListResult.class));
    }

    /** TODO 获取项目详情动态跟新项目使用资金（com.official.project.updatemoney）*/
    public Observable<BeanResult> getInfoMoney(String editfa_et1, String editfa_et2, String item_id, String tag) {
        initCommonParams("com.official.project.updatemoney");
        // editfa_et1 is sent as money and editfa_et2 as money_use, both keyed to the project
        // through project_id.
        mParams.put("project_id", item_id);
        mParams.put("money", editfa_et1);
        mParams.put("money_use", editfa_et2);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /** TODO 终止项目（com.official.project.over ）*/
    public Observable<BeanResult> getStopItem(String projectId, String tag) {
        initCommonParams("com.official.project.over");
        // Only project_id is sent with the over interface name; the reply is a plain BeanResult.
        mParams.put("project_id", projectId);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /** TODO 项目细化（com.official.project.update ）*/
    public Observable<BeanResult> itemPlan(String item_id, String item_desc, String file, String tag) {
        // item_desc goes out as content and file as the fileurl text; no file bytes are uploaded
        // here.
        initCommonParams("com.official.project.update");
        mParams.put("project_id", item_id);
        mParams.put("content", item_desc);
        mParams.put("fileurl", file);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /**TODO 添加工作日志（com.official.log.add）*/
    public Observable<BeanResult> logAdd(String topic, String item_desc, String file, String tag) {
        // The three values go out under log_topic, log_content and fileurl; the reply is a plain
        // BeanResult.
        initCommonParams("com.official.log.add");
        mParams.put("log_topic", topic);
        mParams.put("log_content", item_desc);
        mParams.put("fileurl", file);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /** TODO 获取精准扶贫列表详情（com.official.recogniser.detail ）*/
    public Observable<HelpInfoResult> getHelpInfoResult(String item_id, int d, String tag) {
        // Only item_id is sent, under recogniser_id.
        initCommonParams("com.official.recogniser.detail");
        mParams.put("recogniser_id", item_id);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, HelpInfoResult.class));
    }

    /** TODO 添加精准扶贫记录（com.official.recogniser.help）*/
    public Observable<BeanResult> helpAdd(String item_id, String item_et2, String item_et3, String item_desc, String file, String type, String tag) {
        // Only the exact value "edit" selects helpedit, which sends item_id as help_id. Any other
        // type, including null, creates a record and sends the same item_id as recogniser_id
        // instead.
        if (TextUtils.equals(type, "edit")) {
            initCommonParams("com.official.recogniser.helpedit");
            mParams.put("help_id", item_id);
        } else {
            initCommonParams("com.official.recogniser.help");
            mParams.put("recogniser_id", item_id);
        }
        mParams.put("help_type", item_et2);
        mParams.put("help_fmily", item_et3);
        mParams.put("help_content", item_desc);
        mParams.put("fileurl", file);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /** TODO 用户密码修改（com.official.updatepassword）*/
    public Observable<BeanResult> myEditPwd(String mPwd, String ePwd, String epwd2, String tag) {
        // The new password is sent twice, as new_password and new_password_again. Comparing the
        // two is left to the server, since nothing here checks them.
        initCommonParams("com.official.updatepassword");
        mParams.put("old_password", mPwd);
        mParams.put("new_password", ePwd);
        mParams.put("new_password_again", epwd2);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /** TODO 编辑用户信息（com.official.userinfo ）*/
    public Observable<BeanResult> editUser(String image, String tag) {
        // field_name is always "head_icon", so this call changes only that field, with image as
        // its value.
        initCommonParams("com.official.userinfo");
        mParams.put("field_name", "head_icon");
        mParams.put("field_value", image);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /** TODO 评论列表（com.official.comment.list）*/
    public Observable<CommentResult> getCommentList(String commentType, String extId, int page, String tag) {
        // The comment_type and ext_id pair selects whose comments are listed; the int page is sent
        // as text.
        initCommonParams("com.official.comment.list");
        mParams.put("comment_type", commentType);
        mParams.put("ext_id", extId);
        mParams.put("page", page + "");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, CommentResult.class));
    }

    /** TODO 获取最新版本 （com.official.version ）*/
    public Observable<UpdateBean> getAPK(String tag) {
        // No extra fields; the reply is parsed into UpdateBean rather than a BeanResult.
        initCommonParams("com.official.version");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, UpdateBean.class));
    }

    /**TODO 村务公开列表（com.official.news.index）*/
    public Observable<NewsListResult> getMyNewList(int pager, String tag) {
        // The page goes out as text, for example 3 as "3"; the reply is read into NewsListResult.
        initCommonParams("com.official.news.index");
        mParams.put("page", "" + pager);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, NewsListResult.class));
    }

    /** TODO 村务公开详情 （com.official.news.detail）*/
    public Observable<NewsInfoResult> getNewsInfo(String newsId, String tag) {
        // Only news_id is sent; the reply is read into NewsInfoResult.
        initCommonParams("com.official.news.detail");
        mParams.put("news_id", newsId);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, NewsInfoResult.class));
    }

    /** TODO 信息公开-项目动态（com.official.index）*/
    public Observable<NewsListResult> getNewsList(int pager, String tag) {
        // Uses the same interface name as getHomeResult. It adds a page field and parses into
        // NewsListResult instead of HomeResult.
        initCommonParams("com.official.index");
        mParams.put("page", "" + pager);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, NewsListResult.class));
    }

    /** TODO 发布公告（com.official.notice.add）*/
    public Observable<BeanResult> NoticeAdd(String topic, String item_desc, String tag) {
        // topic and item_desc go out as not_topic and not_content.
        initCommonParams("com.official.notice.add");
        mParams.put("not_topic", topic);
        mParams.put("not_content", item_desc);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /**TODO 日签到（com.official.sign.sign）*/
    public Observable<BeanResult> getSign(String coord, String tag) {
        // The coordinate string is passed through as given, as it is in getLogin.
        initCommonParams("com.official.sign.sign");
        mParams.put("coord", coord);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /** TODO 申诉列表（com.official.appeal.index）*/
    public Observable<FeedbackListResult> getFeedbackList(String status, int page, String tag) {
        // status filters the list and page picks the slice; both are sent as text.
        initCommonParams("com.official.appeal.index");
        mParams.put("page", "" + page);
        mParams.put("status", status);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, FeedbackListResult.class));
    }

    /** TODO 验证码接口（com.official.code ）*/
    public Observable<BeanResult> getCheckCode(String item_et1, int typeID, String tag) {
        // typeID is sent as decimal text under type, so 2 becomes "2".
        initCommonParams("com.official.code");
        mParams.put("mobile", item_et1);
        mParams.put("type", typeID + "");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /**TODO 更改密码（com.official.updatepassword / com.official.forgetpassword）*/
    public Observable<BeanResult> getEditPwd(String item_et1, String item_et2, String item_et3, int typeID, String tag) {
        // typeID 2 selects updatepassword; any other value, such as 1, selects forgetpassword.
        // Both send mobile, code and new_password, unlike myEditPwd, which uses updatepassword
        // with old and new password fields.
        if (typeID == 2) {
            initCommonParams("com.official.updatepassword");
        } else {
            initCommonParams("com.official.forgetpassword");
        }
        mParams.put("mobile", item_et1);
        mParams.put("code", item_et2);
        mParams.put("new_password", item_et3);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /**TODO 精准扶贫基本信息编辑（com.official.recogniser.edit）*/
    public Observable<BeanResult> getHelpInfoEdit(String recogniser_id, String mobile, String address, String income, String income_source,
                                                  String year_subsidy_money, String from_poverty_money, String live_condition,
                                                  String help_man, String help_man_mobile, String help_plan, String tag) {
        // Each of the eleven values is put under a key spelled the same as its parameter name,
        // unchanged.
        initCommonParams("com.official.recogniser.edit");
        mParams.put("recogniser_id", recogniser_id);
        mParams.put("mobile", mobile);
        mParams.put("address", address);
        mParams.put("income", income);
        mParams.put("income_source", income_source);
        mParams.put("year_subsidy_money", year_subsidy_money);
        mParams.put("from_poverty_money", from_poverty_money);
        mParams.put("live_condition", live_condition);
        mParams.put("help_man", help_man);
        mParams.put("help_man_mobile", help_man_mobile);
        mParams.put("help_plan", help_plan);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /**TODO 申诉详情（com.official.appeal.detail）*/
    public Observable<FeedbackInfoResult> getFeedbackInfo(String appealId, String tag) {
        initCommonParams("com.official.appeal.detail");
        // Only appeal_id is sent; getFeedbackInfoEdit uses the same key when answering.
        mParams.put("appeal_id", appealId);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, FeedbackInfoResult.class));
    }

    /** TODO 公告列表(com.official.notice.index)*/
    public Observable<NoticeResult> getNoticeList(int pager, String tag) {
        // The page goes out as text; the reply is read into NoticeResult.
        initCommonParams("com.official.notice.index");
        mParams.put("page", "" + pager);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, NoticeResult.class));
    }

    /** TODO 答复申诉（com.official.appeal.edit）*/
    public Observable<BeanResult> getFeedbackInfoEdit(String pid, String appeal_dept, String desc, String state, String tag) {
        // pid is sent as appeal_id, desc as appeal_result and state as appeal_answer.
        initCommonParams("com.official.appeal.edit");
        mParams.put("appeal_id", pid);
        mParams.put("appeal_dept", appeal_dept);
        mParams.put("appeal_result", desc);
        mParams.put("appeal_answer", state);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /**TODO 精准扶贫帮扶类型（com.official.recogniser.helptype）*/
    public Observable<HelpTypeResult> getHelpType(String tag) {
        // getTab and getHelpTypeSum parse into this same HelpTypeResult class.
        initCommonParams("com.official.recogniser.helptype");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, HelpTypeResult.class));
    }

    /**TODO 村务信息增加修改（com.official.news.edit）com.official.news.add*/
    public Observable<BeanResult> getNewAdd(String item_title, String item_et1, String item_et2, String item_et3, String item_et4, String item_et5, String fileUrl, String tag, String type, String pid) {
        // Only the exact value "edit" selects news.edit; anything else selects news.add. Note that
        // tag comes before type and pid in this signature, unlike the other methods.
        if (TextUtils.equals(type, "edit")) {
            initCommonParams("com.official.news.edit");
        } else {
            initCommonParams("com.official.news.add");
        }
        // news_id is added whenever pid is non-empty, in either mode. A null or "" pid sends no
        // news_id.
        if (!TextUtils.isEmpty(pid)) {
            mParams.put("news_id", "" + pid);
        }
        // item_et1 goes to content, item_et2 to status, item_et3 to duty_user, item_et4 to
        // push_manage and item_et5 to push_villager.
        mParams.put("topic", item_title);
        mParams.put("content", item_et1);
        mParams.put("status", item_et2);
        mParams.put("duty_user", item_et3);
        mParams.put("fileurl", fileUrl);
        mParams.put("push_manage", item_et4);
        mParams.put("push_villager", item_et5);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /**TODO 新闻评论列表(com.official.news.commentlist)*/
    public Observable<NewsMentResult> getNewsMent(String pid, int pager, String tag) {
        // Comments are keyed by news_id and paged, with the int page sent as text.
        initCommonParams("com.official.news.commentlist");
        mParams.put("page", "" + pager);
        mParams.put("news_id", pid);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, NewsMentResult.class));
    }

    /**TODO 接口名：com.official.recogniser.type*/
    public Observable<HelpTypeResult> getTab(String tag) {
        // Sends the recogniser.type name and reads the reply into HelpTypeResult, the class
        // getHelpType also uses.
        initCommonParams("com.official.recogniser.type");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, HelpTypeResult.class));
    }

    /**TODO 机构人员列表（com.official.article.list）*/
    public Observable<PartyResult> getPartyList(String type, int pager, String tag) {
        // type selects which article list is fetched; page is sent as text.
        initCommonParams("com.official.article.list");
        mParams.put("page", "" + pager);
        mParams.put("type", type);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, PartyResult.class));
    }

    /**TODO 机构人员详情（com.official.article.detail）*/
    public Observable<PartyInfoResult> getPartyInfo(String pid, String tag) {
        initCommonParams("com.official.article.detail");
        // pid is sent as article_id; the reply is read into PartyInfoResult.
        mParams.put("article_id", pid);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, PartyInfoResult.class));
    }

    /**TODO 我的通知列表（com.official.message.messagelist）*/
    public Observable<MyNotileResult> getMyNotileList(int pager, String tag) {
        initCommonParams("com.official.message.messagelist");
        // The page goes out as text; there are no other filters.
        mParams.put("page", "" + pager);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, MyNotileResult.class));
    }

    /**TODO 我的通知详情（com.official.message.detail）*/
    public Observable<MyNotileInfoResult> getMyNotileInfo(String pid, String tag) {
        initCommonParams("com.official.message.detail");
        // pid is sent under send_id.
        mParams.put("send_id", "" + pid);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, MyNotileInfoResult.class));
    }

    /**TODO 我的通知数量 (com.official.message.messagenum)*/
    public Observable<MyNotileSumResult> getMyNotileSum(String tag) {
        initCommonParams("com.official.message.messagenum");
        // No extra fields; the reply carries the count in MyNotileSumResult.
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, MyNotileSumResult.class));
    }

    /**TODO 回复消息（com.official.message.reply）*/
    public Observable<BeanResult> getReply(String pid, String content, String tag) {
        initCommonParams("com.official.message.reply");
        // pid is sent as notice_id with the reply content.
        mParams.put("notice_id", pid);
        mParams.put("content", content);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /**TODO 添加评论（com.official.comment.add）*/
    public Observable<CommentBean> getCommentAdd(String type_id, String fp_id, String comment_id, String content, String tag) {
        // type_id is sent as comment_type and fp_id as ext_id, the same pair getCommentList
        // filters by.
        initCommonParams("com.official.comment.add");
        mParams.put("comment_type", type_id);
        mParams.put("ext_id", fp_id);
        mParams.put("comment_id", comment_id);
        mParams.put("content", content);
        // status is always sent as "1", so callers cannot set it. The reply is parsed into
        // CommentBean rather than BeanResult.
        mParams.put("status", "1");
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, CommentBean.class));
    }

    /**TODO 删除项目或阶段（com.official.project.del）*/
    public Observable<BeanResult> getDeleteItem(String pid, String state, String tag) {
        // A state of "0" deletes a whole project by project_id. Any other state, including null,
        // deletes a stage through delprojectitem, sending the same pid as item_id.
        if (TextUtils.equals(state, "0")) {
            initCommonParams("com.official.project.del");
            mParams.put("project_id", pid);
        } else {
            initCommonParams("com.official.project.delprojectitem");
            mParams.put("item_id", pid);
        }
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /**TODO 删除日志(com.official.log.del)*/
    public Observable<BeanResult> getDelLog(String id, String tag) {
        initCommonParams("com.official.log.del");
        // The id is sent as log_id, the key getLogInfo also reads by.
        mParams.put("log_id", id);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /**TODO 删除精准扶贫记录（com.official.recogniser.delhelp）*/
    public Observable<BeanResult> getDelHelp(String pid, String tag) {
        initCommonParams("com.official.recogniser.delhelp");
        // pid is sent as help_id, the same key helpAdd uses in edit mode.
        mParams.put("help_id", pid);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /**TODO 帮扶成员信息编辑（com.official.recogniser.editfamily）*/
    public Observable<BeanResult> editHelpFamily(String familyId, String name, String relationship, String age, String health, String tag) {
        initCommonParams("com.official.recogniser.editfamily");
        // The five member fields are sent under family_ prefixed keys, with familyId naming the
        // record to change.
        mParams.put("family_id", familyId);
        mParams.put("family_name", name);
        mParams.put("family_relationship", relationship);
        mParams.put("family_age", age);
        mParams.put("family_health", health);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, BeanResult.class));
    }

    /**TODO 精准扶贫戶成员列表（com.official.recogniser.family）*/
    public Observable<HelpMenberResult> getHelpMember(String pid, String tag) {
        initCommonParams("com.official.recogniser.family");
        // pid is sent as recogniser_id, as in the other recogniser lookups below.
        mParams.put("recogniser_id", pid);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, HelpMenberResult.class));
    }

    /**TODO 精准扶贫帮扶记录（com.official.recogniser.helplist）*/
    public Observable<HelpListResult> getHelpList(String pid, String state, int pager, String tag) {
        initCommonParams("com.official.recogniser.helplist");
        mParams.put("recogniser_id", pid);
        // state filters records by help_type, and the int page is sent as text.
        mParams.put("help_type", state);
        mParams.put("page", "" + pager);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, HelpListResult.class));
    }

    /**TODO 精准扶贫详情（com.official.recogniser.helpfamily）*/
    public Observable<HelpUIDResult> getHelpUID(String pid, String tag) {
        initCommonParams("com.official.recogniser.helpfamily");
        // pid is sent as recogniser_id; the reply is read into HelpUIDResult.
        mParams.put("recogniser_id", pid);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, HelpUIDResult.class));
    }

    /**TODO 精准扶贫记录详情（com.official.recogniser.helpdetail）*/
    public Observable<HelpLogResult> getHelpLog(String pid, String tag) {
        initCommonParams("com.official.recogniser.helpdetail");
        // pid is sent as help_id; the reply is read into HelpLogResult.
        mParams.put("help_id", pid);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, HelpLogResult.class));
    }

    /**TODO 精准扶贫帮扶分类统计（com.official.recogniser.typecount）**/
    public Observable<HelpTypeResult> getHelpTypeSum(String pid, String tag) {
        initCommonParams("com.official.recogniser.typecount");
        // Counts per help type for one recogniser_id, parsed into the same HelpTypeResult class as
        // getHelpType.
        mParams.put("recogniser_id", pid);
        return makeObservable(mParams, tag).map(s -> JSON.parseObject(s, HelpTypeResult.class));
    }
}

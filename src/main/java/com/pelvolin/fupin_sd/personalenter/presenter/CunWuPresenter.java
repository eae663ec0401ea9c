/*
 * Registers thirteen numbered restartable requests against ApiService and gives CunWuView one
 * public method per request, which stores its arguments in fields and then starts that request by
 * number. Each request factory is a lambda that reads the fields only when the request runs, so
 * every starter method must assign its fields before calling start. Each request's result goes to
 * a CunWuView callback, and any failure is turned into a message by getError and shown through
 * showError. onDestroy cancels by whichever tag was set last.
 */
package com.pelvolin.fupin_sd.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_sd.api.ApiService;
import com.pelvolin.fupin_sd.base.BasePresenter;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.CunWuListResult;
import com.pelvolin.fupin_sd.bean.CunWuResult;
import com.pelvolin.fupin_sd.bean.FeedbackInfoResult;
import com.pelvolin.fupin_sd.bean.FeedbackListResult;
import com.pelvolin.fupin_sd.bean.HelpInfoResult;
import com.pelvolin.fupin_sd.bean.HelpListResult;
import com.pelvolin.fupin_sd.bean.HelpMenberResult;
import com.pelvolin.fupin_sd.bean.HelpTypeResult;
import com.pelvolin.fupin_sd.personalenter.view.CunWuView;

import rx.Observable;

public class CunWuPresenter extends BasePresenter<CunWuView> {
    /**
     * All parameter holders are static, so a request started by any CunWuPresenter instance reads
     * the values most recently written by any instance.
     */
    private static String recogniser_id;//识别人编号	(村系统下一级识别之后的识别人)
    private static String mobile;
    private static String address;
    private static String income;
    private static String income_source;
    private static String year_subsidy_money;
    private static String from_poverty_money;
    private static String live_condition;
    private static String help_man;
    private static String help_man_mobile;
    private static String help_plan;
    /**
     * page is shared by requests 2, 3, 4 and 12, and each of their starter methods overwrites it,
     * so the value sent is whichever caller assigned last.
     */
    private static int page;
    private static String item_id;
    /**
     * state carries different inputs per request: the list filter for request 2, the flag for 4, a
     * status for 7 and the type id for 12.
     */
    private static String state;
    private static String keyword;
    /**
     * pid is the id argument for request 7 and for requests 9 through 13, so the help_id and
     * item_id parameters of the later starter methods also land here.
     */
    private static String pid;
    private static String appeal_dept;
    private static String desc;
    private static String bak;//补充帮扶干部情况
    private static String bak1;//补充非用于帮扶资金情况1
    private static String bak2;//补充帮扶措施1
    private static String bak3;//补充帮扶项目资金状况1



    @Override
    protected void onCreate(Bundle savedState) {
        // Every id from 1 to 13 is registered here, so the start call in each starter method finds
        // a factory for its number.
        super.onCreate(savedState);

        // Request 1 takes only the tag; the factory lambda runs at start time, not at
        // registration, so it sees the values assigned just before start(1).
        restartableFirst(1,
                () -> ApiService.getInstance().getCunWuResult(tag),
                (cunWuView, result) -> cunWuView.getResult(result),
                (cunWuView, throwable) -> {
                    String error = getError(throwable);
                    cunWuView.showError(error);
                });
        // Request 2 reads keyword, state and page; for example getCunWuList("abc", "1", 2, "t")
        // leads to getCunWuListResult("abc", "1", 2, "t").
        restartableFirst(2,
                () -> ApiService.getInstance().getCunWuListResult(keyword, state, page, tag),
                (cunWuView, result) -> cunWuView.recognitionListResult(result),
                (cunWuView, throwable) -> {
                    String error = getError(throwable);
                    cunWuView.showError(error);
                });
        // Request 3 uses item_id, which only toHelpInfo sets.
        restartableFirst(3,
                () -> ApiService.getInstance().getHelpInfoResult(item_id, page, tag),
                (cunWuView, result) -> cunWuView.rListInfoResult(result),
                (cunWuView, throwable) -> {
                    String error = getError(throwable);
                    cunWuView.showError(error);
                });
        restartableFirst(4,
                () -> ApiService.getInstance().getFeedbackList(state, page, tag),
                (cunWuView, result) -> cunWuView.getFeedbackList(result),
                (cunWuView, throwable) -> {
                    String error = getError(throwable);
                    cunWuView.showError(error);
                });
        // Requests 5, 7, 9 and 10 all deliver to getHelpInfoEditResult, so that callback alone
        // does not say which of these four operations finished.
        restartableFirst(5,
                () -> ApiService.getInstance().getHelpInfoEdit(recogniser_id, mobile, address, income, income_source, year_subsidy_money,
                        from_poverty_money, live_condition, help_man, help_man_mobile, help_plan, tag),
                (cunWuView, result) -> cunWuView.getHelpInfoEditResult(result),
                (cunWuView, throwable) -> {
                    String error = getError(throwable);
                    cunWuView.showError(error);
                });
        // Request 6 reads recogniser_id, the same field request 5 sends, so it carries whichever
        // id was stored last.
        restartableFirst(6,
                () -> ApiService.getInstance().getFeedbackInfo(recogniser_id, tag),
                (cunWuView, result) -> cunWuView.getFeedbackInfo(result),
                (cunWuView, throwable) -> {
                    String error = getError(throwable);
                    cunWuView.showError(error);
                });
        restartableFirst(7,
                () -> ApiService.getInstance().getFeedbackInfoEdit(pid, appeal_dept, desc, state, tag),
                (cunWuView, result) -> cunWuView.getHelpInfoEditResult(result),
                (cunWuView, throwable) -> {
                    String error = getError(throwable);
                    cunWuView.showError(error);
                });
        // Requests 8 and 13 both report through getHelpTab.
        restartableFirst(8,
                () -> ApiService.getInstance().getTab(tag),
                (cunWuView, result) -> cunWuView.getHelpTab(result),
                (cunWuView, throwable) -> {
                    String error = getError(throwable);
                    cunWuView.showError(error);
                });
        /**
         * 单户帮扶计划删除
         */
        restartableFirst(9,
                () -> ApiService.getInstance().getDelHelp(pid, tag),
                (cunWuView, result) -> cunWuView.getHelpInfoEditResult(result),
                (cunWuView, throwable) -> {
                    String error = getError(throwable);
                    cunWuView.showError(error);
                });
        // Request 10 sends pid with the four bak fields written by editHelpFamily.
        restartableFirst(10,
                () -> ApiService.getInstance().editHelpFamily(pid,bak, bak1, bak2, bak3, tag),
                (cunWuView, result) -> cunWuView.getHelpInfoEditResult(result),
                (cunWuView, throwable) -> {
                    String error = getError(throwable);
                    cunWuView.showError(error);
                });
        restartableFirst(11,
                () -> ApiService.getInstance().getHelpMember(pid,tag),
                (cunWuView, result) -> cunWuView.getHelpMember(result),
                (cunWuView, throwable) -> {
                    String error = getError(throwable);
                    cunWuView.showError(error);
                });
        restartableFirst(12,
                () -> ApiService.getInstance().getHelpList(pid, state, page, tag),
                (cunWuView, result) -> cunWuView.getHelpList(result),
                (cunWuView, throwable) -> {
                    String error = getError(throwable);
                    cunWuView.showError(error);
                });
        restartableFirst(13,
                () -> ApiService.getInstance().getHelpTypeSum(pid, tag),
                (cunWuView, result) -> cunWuView.getHelpTab(result),
                (cunWuView, throwable) -> {
                    String error = getError(throwable);
                    cunWuView.showError(error);
                });
    }

    /**
     * Stores the inherited tag, then starts request 1.
     */
    public void getCunWu(String tag) {
        this.tag = tag;
        start(1);
    }

    /**
     * All four fields are written before start(2) because the factory reads them only when it
     * runs; the keywords parameter goes into the keyword field.
     */
    public void getCunWuList(String keywords, String state, int page, String tag) {
        this.tag = tag;
        this.page = page;
        this.keyword = keywords;
        this.state = state;
        start(2);
    }

    /**
     * The id argument is stored in item_id, which only request 3 reads.
     */
    public void toHelpInfo(String id, int page, String tag) {
        this.item_id = id;
        this.page = page;
        this.tag = tag;
        start(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the tag most recently assigned by any starter method.
        ApiService.getInstance().cancelRequest(tag);
    }

    /**
     * The flay argument is stored in state, the same field that requests 2, 7 and 12 read.
     */
    public void getFeedback(String flay, int page, String tag) {
        this.state = flay;
        this.page = page;
        this.tag = tag;
        start(4);
    }

    public void getHelpInfoEdit(String id, String mobile, String address, String income, String income_source, String year_subsidy_money
            , String from_poverty_money, String live_condition, String help_man, String help_man_mobile, String help_plan,
                                String tag) {
        // The id argument goes into recogniser_id, the field that request 6 also reads.
        this.recogniser_id = id;
        this.mobile = mobile;
        this.address = address;
        this.income = income;
        this.income_source = income_source;
        this.year_subsidy_money = year_subsidy_money;
        this.from_poverty_money = from_poverty_money;
        this.live_condition = live_condition;
        this.help_man = help_man;
        this.help_man_mobile = help_man_mobile;
        this.help_plan = help_plan;
        this.tag = tag;

        start(5);

    }

    /**
     * Overwrites recogniser_id, so a later request 5 sends this id unless getHelpInfoEdit assigns
     * a new one.
     */
    public void getFeedbackInfo(String id, String tag) {
        this.recogniser_id = id;
        this.tag = tag;
        start(6);
    }

    /**
     * The id argument goes into pid, and state is assigned last but still before start(7), which
     * is all the factory needs.
     */
    public void getFeedbackInfoEdit(String id, String appeal_dept, String desc, String state, String tag) {
        this.pid = id;
        this.appeal_dept = appeal_dept;
        this.desc = desc;
        this.tag = tag;
        this.state = state;
        start(7);
    }

    /**
     * Request 8 sends only the tag and its result reaches getHelpTab.
     */
    public void toTab(String tag) {
        this.tag = tag;
        start(8);
    }

    //单户帮扶计划删除
    public void toDelInfo(String item_id, String tag) {
        // The item_id argument is stored in pid, not in the item_id field, because request 9 reads
        // pid.
        this.pid = item_id;
        this.tag = tag;
        start(9);
    }
    //补充帮扶干部，帮扶资金，帮扶措施，帮扶资金情况
    public void editHelpFamily(String  id,String bak, String bak1, String bak2, String bak3, String tag) {
        // Sets pid and the four bak fields before start(10) so that request 10 sends all five
        // together.
        this.pid=id;
        this.bak = bak;
        this.bak1 = bak1;
        this.bak2 = bak2;
        this.bak3 = bak3;
        this.tag = tag;
        start(10);
    }
    //查看帮扶人员信息
    public void getHelpMember(String help_id, String tag) {
        // help_id goes into pid, the only id field that request 11 reads.
        this.pid = help_id;
        this.tag = tag;

        start(11);
    }

    //查看帮扶计划
    public void getHelpList(String help_id, String type_id, int page, String tag) {
        // The type_id argument reaches the API through the state field, so it replaces any state
        // left by requests 2, 4 or 7.
        this.pid = help_id;
        this.state = type_id;
        this.page = page;
        this.tag = tag;
        start(12);
    }
    //查看资金情况
    public void getHelpType(String help_id, String tag) {
        // Starts request 13, getHelpTypeSum, whose result arrives through getHelpTab like request
        // 8.
        this.pid = help_id;
        this.tag = tag;
        start(13);
    }
}

package com.pelvolin.fupin_sd.personalenter.view;

import com.pelvolin.fupin_sd.base.BaseView;
import com.pelvolin.fupin_sd.bean.NewsInfoResult;
import com.pelvolin.fupin_sd.bean.NewsListResult;
import com.pelvolin.fupin_sd.bean.NewsMentResult;
import com.pelvolin.fupin_sd.bean.PartyInfoResult;
import com.pelvolin.fupin_sd.bean.PartyResult;

/**
 * 新闻资讯
 */
public interface NewsView extends BaseView<NewsListResult> {
    //获取新闻
    void getNewListResult(NewsListResult result);
    //获取新闻详情
    void getNewInfoResult(NewsInfoResult result);
    //获取用户评论信息列表
    void getNewMent(NewsMentResult result);
    //获取政策成果
    void getPartyList(PartyResult result);
    //获取政策成果详情
    void getPartyInfo(PartyInfoResult result);

}

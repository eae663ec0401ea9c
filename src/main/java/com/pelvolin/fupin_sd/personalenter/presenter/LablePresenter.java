/*
 * Records request parameters and a tag before starting restartables by id, and cancels the tagged
 * requests on destroy.
 */
package com.pelvolin.fupin_sd.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_sd.api.ApiService;
import com.pelvolin.fupin_sd.base.BasePresenter;
import com.pelvolin.fupin_sd.personalenter.view.LableView;

import java.io.File;

public class LablePresenter extends BasePresenter<LableView> {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

    }

    private String  label_type  ;
    private String tag;
    /**
     * Stores the label type and tag, then starts restartable 1.
     */
    public void getLabel(String label_type,String tag){
        this.label_type=label_type;
        this.tag = tag;

        start(1);
    }

    private File file;
    /**
     * Stores the image file and tag, then starts restartable 2.
     */
    public void  upLoaderImage(File file,String tag){
        this.file=file;
        this.tag = tag;
        start(2);

    }

    /**
     * 取消请求
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the tag from whichever call came last.
        ApiService.getInstance().cancelRequest(tag);

    }
}

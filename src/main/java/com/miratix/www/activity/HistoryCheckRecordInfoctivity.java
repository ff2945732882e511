/*
 * Shows one historical inventory check record, fetched in initData using the id extra and copied
 * field by field into text views by setData. The same method also starts the banner with a fixed
 * list of six images. Clicks on audio_tv and video_iv are routed to onViewClicked.
 */
package com.miratix.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miratix.www.R;
import com.miratix.www.model.HistoryCheckRecordInfoBean;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.GlideImageLoader;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

public class HistoryCheckRecordInfoctivity extends BaseActivity {

    /**
     * Intent extra key for the record id, which is sent as the request's id parameter.
     */
    public static final String ID = "id";
    @BindView(R.id.mHeadTitle)
    HeadTitleLinearView mHeadTitle;
    @BindView(R.id.mInventoryContent)
    ScrollView mInventoryContent;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.asset_type_tv)
    TextView assetTypeTv;
    @BindView(R.id.wz_tv)
    TextView wzTv;
    @BindView(R.id.gs_tv)
    TextView gsTv;
    @BindView(R.id.bm_tv)
    TextView bmTv;
    @BindView(R.id.asset_number_tv)
    TextView assetNumberTv;
    @BindView(R.id.sy_tv)
    TextView syTv;
    @BindView(R.id.people_tv)
    TextView peopleTv;
    @BindView(R.id.people_number_tv)
    TextView peopleNumberTv;
    @BindView(R.id.sy_time_tv)
    TextView syTimeTv;
    @BindView(R.id.pay_time_tv)
    TextView payTimeTv;
    @BindView(R.id.pay_type_tv)
    TextView payTypeTv;
    @BindView(R.id.pb_tv)
    TextView pbTv;
    @BindView(R.id.xh_tv)
    TextView xhTv;
    @BindView(R.id.gg_tv)
    TextView ggTv;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.audio_tv)
    TextView audioTv;
    @BindView(R.id.video_iv)
    ImageView videoIv;
    @BindView(R.id.text_tv)
    EditText textTv;
    @BindView(R.id.szwz_tv)
    TextView szwzTv;
    @BindView(R.id.inverntory_people_iv)
    ImageView inverntoryPeopleIv;
    @BindView(R.id.asser_img_iv)
    ImageView asserImgIv;

    @Override
    public int getResId() {
        return R.layout.activity_history_check_record_infoctivity;
    }

    @Override
    public void initView() {
        mHeadTitle.setTitle("历史盘点记录");
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String id = intent.getStringExtra(ID);
        // On success, the response's data object goes straight to setData, which fills the views.
        OkGo.<HistoryCheckRecordInfoBean>post("http://203.0.113.10:8080/epandian/getCheckRecordById")
                .params("id",id)
                .execute(new MyBeanCallBack<HistoryCheckRecordInfoBean>(HistoryCheckRecordInfoBean.class,this) {
                    @Override
                    public void onSuccess(HistoryCheckRecordInfoBean bean) {
                        setData(bean.getData());

                    }
                });


    }

    /**
     * Copies each record field into its text view as returned, with no formatting. Note the
     * mapping: assetsPlace goes to wzTv, location to szwzTv and deviceNumber to assetNumberTv.
     */
    private void setData(HistoryCheckRecordInfoBean.DataBean data) {
        nameTv.setText(data.getAssetsName());
        numberTv.setText(data.getAssetsNum());
        wzTv.setText(data.getAssetsPlace());
        assetTypeTv.setText(data.getAssetsType());
        gsTv.setText(data.getUseCompany());
        bmTv.setText(data.getUseDepartment());
        szwzTv.setText(data.getLocation());
        syTv.setText(data.getUseState());
        peopleTv.setText(data.getUseName());
        peopleNumberTv.setText(data.getUseNum());
        syTimeTv.setText(data.getUseDate());
        payTypeTv.setText(data.getObtainMode());
        payTimeTv.setText(data.getPostingDate());
        assetNumberTv.setText(data.getDeviceNumber());
        pbTv.setText(data.getBrand());
        xhTv.setText(data.getModel());
        ggTv.setText(data.getSpecifications());
        // The banner images come from this fixed list of six entries and do not depend on data.
        List<String> imgUrlList=new ArrayList<>();
        imgUrlList.add("http://img4.imgtn.bdimg.com/it/u=2677542184,786318138&fm=26&gp=0.jpg");
        imgUrlList.add("http://img2.imgtn.bdimg.com/it/u=1246903137,3024208895&fm=26&gp=0.jpg");
        imgUrlList.add("http://img4.imgtn.bdimg.com/it/u=2791261768,1320060678&fm=26&gp=0.jpg");
        imgUrlList.add("http://img4.imgtn.bdimg.com/it/u=3596339348,3934858440&fm=26&gp=0.jpg");
        imgUrlList.add("http://img3.imgtn.bdimg.com/it/u=4228954427,3642152750&fm=200&gp=0.jpg");
        imgUrlList.add("http://img5.imgtn.bdimg.com/it/u=1240849938,3542944041&fm=200&gp=0.jpg");
        // The loader, indicator style and images are all set before start, which builds and runs
        // the banner from them.
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setImages(imgUrlList);
        mBanner.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.audio_tv, R.id.video_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_tv:
                break;
            case R.id.video_iv:
                break;
        }
    }
}

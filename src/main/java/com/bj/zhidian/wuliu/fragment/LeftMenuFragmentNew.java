/*
 * Drives a side-menu screen with four parts: a login-aware header, a list whose adapter is given
 * this fragment as its IConfirmView, a carousel of cached ads, and a share dialog. The carousel's
 * height is set to 4/13 of its measured width on the first layout pass, and iv_ads_left does
 * nothing until that has happened, so both the layout callback and onResume call it. Menu actions
 * arrive through confirm with a single argument. clickMenu then updates the nickname, notifies the
 * outer iConfirmView, opens a support chat, or fetches a share link and shows the share dialog.
 * The dialog's WeChat buttons come back through onClick.
 */
package com.bj.zhidian.wuliu.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.LoginActivity;
import com.bj.zhidian.wuliu.adapter.RecyclerWodeListNewAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicFragment;
import com.bj.zhidian.wuliu.bean.AdsBean;
import com.bj.zhidian.wuliu.bean.AdsContentBean;
import com.bj.zhidian.wuliu.bean.AdsResultBean;
import com.bj.zhidian.wuliu.bean.ShareModel;
import com.bj.zhidian.wuliu.database.AdsOperation;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.ShareDialog;
import com.bj.zhidian.wuliu.presenter.leftMenuPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.ShareUtils;
import com.bj.zhidian.wuliu.util.UIHelper;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.MyBanner;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.ms.banner.listener.OnBannerClickListener;
import com.orhanobut.logger.Logger;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LeftMenuFragmentNew extends BasicFragment implements IConfirmView {

    /**
     * WeChat API handle, created and registered in initShareDialog and passed to ShareUtils on
     * every share.
     */
    private IWXAPI api;
    /**
     * Filled only by a successful getShareURL result; both share buttons return early while it is
     * still null.
     */
    private ShareModel shareModel;
    private ShareDialog shareDialog;
    FragmentActivity activity;
    RecyclerView tc_lv;
    private RecyclerWodeListNewAdapter recyclerWodeListAdapter;
    private TextView tc_tv_level, tc_tv_nick;
    private ImageView iv_header;
    private MyBanner banner;
    private leftMenuPresenter mPresenter;
    /**
     * Optional outer listener, told 0 for menu type 0 and 4 after a share link arrives; when it is
     * null those notifications are skipped.
     */
    private IConfirmView iConfirmView;
    private FrameLayout flAds;
    /**
     * Stays false until the first global layout has sized the banner, so an iv_ads_left call from
     * onResume before that returns without doing anything.
     */
    boolean hasSetHeight;

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }

    @Override
    public void bindData() {
        tc_lv.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter receives this fragment as its IConfirmView, the same interface whose confirm
        // method feeds clickMenu.
        recyclerWodeListAdapter = new RecyclerWodeListNewAdapter(activity, this);
        tc_lv.setAdapter(recyclerWodeListAdapter);
    }

    @Override
    public void setListener() {
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first, so later layout passes, including the one
                // triggered by setLayoutParams below, do not resize the banner again.
                banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = banner.getWidth();
                Logger.d("宽高\n" + banner.getHeight() + "," + width);
                ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                // Integer division gives a fixed 13:4 aspect, for example a width of 1080 gives
                // 4320 / 13 = 332.
                int height = width * 4 / 13;
                Logger.d("高" + height);
                layoutParams.height = height;
                banner.setLayoutParams(layoutParams);
                hasSetHeight = true;
                // The ads are loaded here because the earlier onResume call ran while hasSetHeight
                // was still false.
                iv_ads_left();
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        // Created lazily. onResume calls mPresenter.getUserInfo directly, so this method must
        // already have run before the first resume of a logged-in user.
        if (mPresenter == null)
            mPresenter = new leftMenuPresenter(getContext(), this, this);
        return mPresenter;
    }

    @Override
    public View initView() {
        // Cached here and used later as the Context for the adapter, dialogs, intents and sharing.
        activity = getActivity();
        View view = View.inflate(activity, R.layout.fragment_left_menu_new, null);
        banner = view.findViewById(R.id.banner);
        flAds = view.findViewById(R.id.fl_ads);
        tc_tv_level = view.findViewById(R.id.tc_tv_level);
        iv_header = view.findViewById(R.id.iv_header);
        tc_lv = view.findViewById(R.id.tc_lv);
        tc_tv_nick = view.findViewById(R.id.tc_tv_nick);
        tc_tv_level.setBackgroundResource(R.drawable.dengji);
        iv_header.setOnClickListener(this);
        tc_tv_nick.setOnClickListener(this);
        // The share dialog is built once per view, and display.getWidth below makes it span the
        // full screen width.
        initShareDialog();
        return view;
    }

    private void initShareDialog() {
        //微信分享
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        shareDialog = new ShareDialog(activity);
        Display display = activity.getWindowManager().getDefaultDisplay();
        shareDialog.getWindow().getAttributes().width = display.getWidth();
        // Passes this fragment to the dialog; the ids ll_dialog_share_weixin and
        // ll_dialog_share_circle are then handled in onClick.
        shareDialog.getDialogShare(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        iv_ads_left();
        if (UserOpercation.getInstance().isLogin()) {
            iv_header.setImageResource(R.drawable.tc_header_logo);
            tc_tv_level.setVisibility(View.VISIBLE);
            // Shows the nickname, or the login name when the nickname is empty, and then asks the
            // presenter for fresh user info.
            tc_tv_nick.setText(TextUtils.isEmpty(UserOpercation.getInstance().getNickName()) ?
                    UserOpercation.getInstance().getLoginName() : UserOpercation.getInstance().getNickName());
            mPresenter.getUserInfo();
        } else {
            iv_header.setImageResource(R.drawable.tc_header_logo_1);
            tc_tv_nick.setText("请登录");
            tc_tv_level.setVisibility(View.GONE);
        }

        // The list is redrawn on every resume, so it reflects any login change made on another
        // screen.
        adapterNotify();
    }

    public void adapterNotify() {
        if (recyclerWodeListAdapter != null)
            recyclerWodeListAdapter.notifyDataSetChanged();
    }

    private void iv_ads_left() {
        if (!hasSetHeight)
            return;

        // Reads the ads from the local cache only; this method makes no network request.
        AdsBean ads = new AdsOperation().getFromCacheWithoutKey();

        // A missing result, a null personal-center list or an empty one all hide the whole ad
        // frame.
        if (ads == null || ads.getResult() == null || ads.getResult().getPersonalCenter() == null ||
                ads.getResult().getPersonalCenter().size() == 0) {
            flAds.setVisibility(View.GONE);
            return;
        }

        flAds.setVisibility(View.VISIBLE);
        // Style 0, auto-play every 2500 ms, with one CustomViewHolder per page.
        banner.setBannerStyle(0)
                .setAutoPlay(true)
                .setDelayTime(2500)
                .setPages(ads.getResult().getPersonalCenter(), new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new CustomViewHolder();
                    }
                }).setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // The position indexes the same personal-center list that was passed to setPages,
                // so a tap opens that page's link.
                AppTools.startH5(activity,
                        ads.getResult().getPersonalCenter().get(position).getAdvertisementLinkUrl());
            }
        });
        banner.start();
    }

    @Override
    public void confirm(Object... obj) {
        // Calls with zero arguments, or with more than one, are ignored.
        if (obj.length != 1)
            return;

        clickMenu(obj[0]);
    }

    //检查是否登录
    boolean checkLogin() {
        boolean isLogin = UserOpercation.getInstance().isLogin();
        if (!isLogin) {
            // Sends the user to LoginActivity and returns false, so callers can stop.
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        return isLogin;
    }

    class CustomViewHolder implements BannerViewHolder<AdsContentBean> {

        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回图片控件
            mImageView = new ImageView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mImageView.setLayoutParams(params);
            // FIT_XY on the view, but onBind then loads with fit().centerInside(), which applies
            // its own scaling to the bitmap.
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return mImageView;
        }

        @Override
        public void onBind(Context context, int position, AdsContentBean data) {
            // The URL is the ad's image URL with the suffix from UIHelper.getImageName1 appended.
            Picasso.get().load(data.getAdvertisementImgUrl() + UIHelper.getImageName1(activity))
                    .fit().centerInside().into(mImageView);
        }
    }

    //type 3-在线服务 4-推荐好友；传入字符串时更新昵称
    private void clickMenu(Object object) {
        if (object instanceof String) {
            tc_tv_nick.setText((String) object);
            return;
        }

        // Anything that is not a String is unboxed as an Integer, so a null or another type throws
        // here. Types with no matching case do nothing.
        int type = (int) object;

        switch (type) {
            case 0:
                if (iConfirmView != null) iConfirmView.confirm(0);
                break;
            case 3:
                // There is no login check in this branch: the user's login name is used as uid and
                // phone number, and the nickname as both name fields.
                Information info = new Information();
                info.setAppkey("YOUR_SOBOT_APPKEY");
                info.setSkillSetId("YOUR_SOBOT_SKILL_SET_ID");//客服组id
                info.setUid(UserOpercation.getInstance().getLoginName());
                info.setUname(UserOpercation.getInstance().getNickName());
                info.setRealname(UserOpercation.getInstance().getNickName());
                info.setTel(UserOpercation.getInstance().getLoginName());
                info.setColor(getString(R.string.colorPrimary));
                SobotApi.startSobotChat(activity, info);
                break;
            case 4:
                // Sharing requires login; otherwise checkLogin opens the login screen and the
                // method stops.
                if (!checkLogin())
                    return;
                showLoadingDialog();
                AskService.createService(activity).getShareURL("driver")
                        .subscribe(result -> {
                            hideLoadingDialog();
                            if (result.isSuccess()) {
                                if (iConfirmView != null) {
                                    iConfirmView.confirm(4);
                                }

                                // The result is stored before the dialog is shown, so the share
                                // buttons in onClick have data to send.
                                shareModel = result.getResult();
                                shareDialog.show();
                            } else {
                                AppTools.dealErrorByServer(result);
                            }
                        }, e -> {
                            hideLoadingDialog();
                        });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_header:
            case R.id.tc_tv_nick:
                // Tapping the header or nickname does nothing once the user is logged in.
                if (!UserOpercation.getInstance().isLogin() && activity != null) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.ll_dialog_share_weixin:
                // The dialog is dismissed even when there is no share data or WeChat is not
                // installed.
                shareDialog.dismiss();
                if (shareModel == null)
                    return;

                if (AppTools.isWeixinAvilible(activity)) {
                    // The final argument, 0 here and 1 in the circle branch, is the only
                    // difference between the two share paths.
                    ShareUtils.shareUrlToWx(activity, api, shareModel.url, shareModel.title, shareModel.msg, "", 0);
                } else {
                    showToast("请先安装微信");
                }
                break;
            case R.id.ll_dialog_share_circle:
                shareDialog.dismiss();
                if (shareModel == null)
                    return;
                if (AppTools.isWeixinAvilible(activity)) {
                    ShareUtils.shareUrlToWx(activity, api, shareModel.url, shareModel.title, shareModel.msg, "", 1);
                } else {
                    showToast("请先安装微信");
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay is started and stopped only while the ad frame is visible, in step with
        // iv_ads_left hiding the frame when there are no ads.
        if (flAds.getVisibility() == View.VISIBLE)
            banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (flAds.getVisibility() == View.VISIBLE)
            banner.stopAutoPlay();
    }
}

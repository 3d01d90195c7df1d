/*
 * Holds the absolute addresses of the server's endpoints as string constants, with no methods or
 * state of its own. Callers read a constant as a complete address or, for the few values that end
 * in a slash, append a further path to it. Most entries use one host with https and the index.php
 * front script, but some use plain http, leave out the index.php segment, go through admin.php or
 * point at another host. Copy each value exactly when adding or editing one.
 */
package com.selmenex.aibaby.until;

/**
 * Every field in an interface is implicitly public, static and final, so the explicit modifiers
 * change nothing. Each value is a string literal, which makes it a compile-time constant that the
 * compiler copies into every class that reads it. After a value changes, every caller must be
 * recompiled before it uses the new address.
 */
public interface HttpUrlUtils {
    /**
     * Shares the Home/Article prefix with HOME_WZANDZX_URL below and adds the article_list action
     * to it.
     */
    public static final String KEY_SEARCH_URL = "https://api.app-service.example/index.php/Home/Article/article_list";     //关键字搜索文章列表
    public static final String HOME_HOSTTOPIC_URL = "https://api.app-service.example/index.php/Home/Index/hot_forum";//首页热门话题列表
    /**
     * Stops at the Article controller with no trailing slash, so a caller that appends an action
     * must supply the leading slash itself.
     */
    public static final String HOME_WZANDZX_URL = "https://api.app-service.example/index.php/Home/Article";
    /**
     * Ends in a slash after index.php. Appending Home/Index/banner gives exactly the value of
     * HOME_IMAGE_BANNER_URL.
     */
    public static final String HTTP_AGO_URL = "https://api.app-service.example/index.php/";
    /**
     * Plain http base that ends at the host root with a trailing slash. Appending
     * index.php/Home/Forum/forum_list gives the value of QUANZI_FORUM_URL, which is also http.
     */
    public static final String HTTP_OTHER_URL = "http://api.app-service.example/";
    /**
     * Like HOME_WZANDZX_URL, it stops at a controller segment with no trailing slash.
     */
    public static final String HOME_MESSAGE_LIST_URL = "https://api.app-service.example/index.php/Home/Index";
    //首页图片轮播
    public static final String HOME_IMAGE_BANNER_URL = "https://api.app-service.example/index.php/Home/Index/banner";
    /**
     * Differs from HOME_IMAGE_BANNER_URL in two ways: it has no index.php segment and its action
     * is index_banner rather than banner. The two are separate addresses, not two spellings of
     * one.
     */
    public static final String HOME_NEW_BANNER_URL = "https://api.app-service.example/home/index/index_banner";//首页banner新接口
    public static final String VERSIONS_UPDATA = "https://api.app-service.example/index.php/Home/Index/update";
    //首页登陆签到
    public static final String HOME_SIGN_INFO_URL = "https://api.app-service.example/index.php/Home/Login/login_time";
    //登录模块
    public static final String HTTP_INTRFACE_URL = "https://api.app-service.example/index.php/Home/";
    /**
     * The path repeats Home twice (Home/Home/Login), so it is a different address from the
     * Home/User login actions that follow.
     */
    public static final String GET_TZM = "https://api.app-service.example/index.php/Home/Home/Login";
    public static final String PWD_LOGIN_URL = "https://api.app-service.example/index.php/Home/User/pwd_login";
    public static final String REGISTER_USER = "https://api.app-service.example/index.php/Home/User/login";
    public static final String USER_SIGNIN_URL = "https://api.app-service.example/index.php/Home/User/user_login";
    public static final String UPDATA_PWD_URL = "https://api.app-service.example/index.php/Home/User/UserForget";
    /**
     * The only constant in the login group on a different host. It ends in a slash, so the caller
     * completes the address.
     */
    public static final String LOGIN_MSM_URL = "http://api.sms.cn/sms/";
    // 手机验证码登陆
    public static final String GET_CODE_LOGIN_URL = "https://api.app-service.example/index.php/Home/Enter/code";
    /**
     * Goes through admin.php rather than index.php, so it cannot be built by appending to
     * HTTP_AGO_URL.
     */
    public static final String PHONE_CODE_LOGIN_URL = "https://api.app-service.example/admin.php/User/code";
    public static final String PERSONAGE_GUANZHU_URL = "https://api.app-service.example/index.php/Home/User/add_attention";
    //新闻动态
    public static final String HOME_ARTICLE_LIST_URL = "https://api.app-service.example/index.php/Home/Index/article";

    //文章content
    public static final String HOME_ARTICLE_CONTENT_URL = "https://api.app-service.example/index.php/Home/Article/article_content";

    /**
     * Stops at the Articlecomment controller with no action, unlike the neighbouring article
     * constants.
     */
    public static final String HOME_ARTICLE_COMMENT_LIST_URL = "https://api.app-service.example/index.php/Home/Articlecomment";
    public static final String HOME_RMJX_URL = "https://api.app-service.example/index.php/Home/Index/hot_article";
    /**
     * Holds exactly the same address as MYFORUM_LIST_URL. The two are independent constants, so
     * moving the endpoint means editing both.
     */
    public static final String PERSONAGE_TIE_LIST_URL = "https://api.app-service.example/index.php/Home/User/user_forum";
    public static final String ARTICLE_COLLECT = "https://api.app-service.example/index.php/Home/Collect/article_add";

    public static final String CANCEL_ARTICLE_URL = "https://api.app-service.example/index.php/Home/Collect/article_del";

    public static final String HOME_ARTICLE_SEND_COMMENT_URL = "https://api.app-service.example/index.php/Home/Comment/article_comment";

    public static final String ARTICLE_ZAN = "https://api.app-service.example/index.php/Home/Comment/article_love";
    /**
     * The comment count sits under the Article controller, not under Articlecomment or Comment
     * like the other comment endpoints.
     */
    public static final String HOME_COMMENT_NB_URL = "https://api.app-service.example/index.php/Home/Article/comment_count";
    public static final String HOME_BANNER_URL = "https://api.app-service.example/home/index/banner";

    /**
     * Uses plain http on a second host that only MY_FRAGMENT_URL shares.
     */
    public static final String HOME_ARTICLECHANNER_URL = "http://api.legacy-service.example/index.php/Home/Index";

    //我的个人资料
    public static final String GET_USERINFO_URL = "https://api.app-service.example/index.php/Home/Index/user_basic";
    /**
     * Reads from the Friend controller, not from the Index controller that GET_USERINFO_URL above
     * uses.
     */
    public static final String MY_USERINFO_URL = "https://api.app-service.example/index.php/Home/Friend/user_intro";
    //个人中心帖子列表
    public static final String MYFORUM_LIST_URL = "https://api.app-service.example/index.php/Home/User/user_forum";

    //收藏
    public static final String SHOUCANG_LIST_URL = "https://api.app-service.example/index.php/Home/User/user_collect";
    /**
     * One of three separate banner actions under Home/Index, along with banner and
     * discover_banner.
     */
    public static final String IMG_PLAY_URL = "https://api.app-service.example/index.php/Home/Index/forum_banner";
    public static final String QUANZI_TOP_URL = "https://api.app-service.example/index.php/Home/Forum/stick";//圈子顶
    //圈子贴子列表
   public static final String QUANZI_FORUM_URL ="http://api.app-service.example/index.php/Home/Forum/forum_list";

    //圈子回复列表
    public static final String ISSUE_REPLY_URL = "https://api.app-service.example/index.php/Home/Forum/comment";
    //   发表贴子
    public static final String ISSUE_FORUM_URL = "https://api.app-service.example/index.php/Home/Forum";
    //圈子图片贴子的事件
    public static final String ISSUE_INFO_URL = "https://api.app-service.example/index.php/Home/Forum/content";

    //帖子回复
    public static final String SEND_COMMENT_URL = "https://api.app-service.example/index.php/Home/Forum/forum_comment";
    //    医院部分
    public static final String FIND_HOSPIATL_URL = "https://api.app-service.example/index.php/Home/Hospital";

    //发评论
    public static final String HOSPITAL_ISSUE_URL = "https://api.app-service.example/index.php/Home/Hospital/comment";
    /**
     * The comment constant above uses https with the comment action, while this one uses plain
     * http with discuss. The scheme is part of each string, so changing it means editing the
     * literal.
     */
    public static final String HOSPITAL_SEND_URL = "http://api.app-service.example/index.php/Home/Hospital/discuss";
    //医院简介
    public static final String HOSPITAL_JIANJIE_URL = "https://api.app-service.example/index.php/Home/Hospital/intro";
    //    医生部分
    public static final String FIND_DOCTORFIT_URL = "https://api.app-service.example/index.php/Home/Doctor";
    public static final String DOCTOR_TITLE_URL = "https://api.app-service.example/index.php/Home/Doctor/doc_title";
    public static final String FIND_HOSPITAL_SPINNER_URL = "https://api.app-service.example/index.php/Home/Hospital/forum_data";

    /**
     * Same value as HTTP_INTRFACE_URL. It ends in a slash after Home, so the caller appends the
     * controller and action.
     */
    public static final String FIND_DOCTOR_LIST_NEW_URL = "https://api.app-service.example/index.php/Home/";  //获取医生名录列表

    /**
     * Lower-case path with no index.php segment, the same short form as HOME_NEW_BANNER_URL.
     */
    public static final String DOCTOR_ATTENTION_URL = "https://api.app-service.example/home/doctor/doc_collect"; //关注或取消关注医生Url

    /**
     * The second constant on the plain-http host shared with HOME_ARTICLECHANNER_URL. It stops at
     * the User controller.
     */
    public static final String MY_FRAGMENT_URL = "http://api.legacy-service.example/index.php/Home/User";//个人中心
    public static final String FIND_HOSPITAL_XQ = "https://api.app-service.example/index.php/Home/Hospital/detail";//医院详情
    public static final String FIND_DOCTOR_XQ_JIANJIE_URL = "https://api.app-service.example/index.php/Home/Doctor/details";//医生详情
    public static final String FIND_DOCTOR_XQ_JPINGJIA_URL = "https://api.app-service.example/index.php/Home/Doctor/comment";//医生评价
    /**
     * Plain http, like the other discuss endpoints for hospitals and shopping, while the doctor
     * constants around it use https.
     */
    public static final String FIND_DOCTOR_XQ_LIUYAN_URL = "http://api.app-service.example/index.php/Home/Doctor/discuss";//医生留言
    /**
     * Same value as FIND_HOSPIATL_URL above, so both must change together.
     */
    public static final String FIND_HOSPITAL_LIST_URL = "https://api.app-service.example/index.php/Home/Hospital";//医院名录列表
    /**
     * Differs from FIND_HOSPITAL_XQ only by the final s in details, so the two names reach
     * different actions.
     */
    public static final String FIND_HOSPITAL_XQ_URL = "https://api.app-service.example/index.php/Home/Hospital/details";//医院详情
    /**
     * Same value as FIND_DOCTORFIT_URL, so both must change together.
     */
    public static final String FIND_DOCTOR_LIST_URL = "https://api.app-service.example/index.php/Home/Doctor";//医生名录列表
    public static final String FIND_HOSPITAL_XQ_COLLECT = "http://api.app-service.example/index.php/Home/Hospital/his_collect";//医院的收藏
    /**
     * Uses the doc_list action over plain http, while FIND_DOCTOR_LIST_URL stops at the Doctor
     * controller over https.
     */
    public static final String FIND_DOCTOR_LIST_RENEW_URL="http://api.app-service.example/index.php/Home/Doctor/doc_list";//新修改的医生列表

    //问心理咨询部分
    public static final String DISCOVER_XINLIZIXUNSHI_URL = "https://api.app-service.example/index.php/Home/Consult";
    //最新咨询排行发贴
    public static final String DISCOVER_XINLIZIXUNSHI_TIJIAO_URL = "https://api.app-service.example/index.php/Home/Consult/forum";
    //心理咨询顾问精华贴评价
    public static final String DISCOVER_XINLIZIXUNSHI_PINGJIA_URL = "https://api.app-service.example/index.php/Home/Consult/forum_data";
    //心理咨询介绍
    public static final String DISCOVER_XINLIZIXUNSHI_JIANJIE_URL = "https://api.app-service.example/index.php/Home/Consult/intro";
    //心理咨询详情粗
    public static final String DISCOVER_XINLIZIXUNSHI_XQ_URL = "https://api.app-service.example/index.php/Home/Consult/details";
    //营养士部分
    //营养士列表
    public static final String DISCOVER_YINGYANGSHI_LIST_URL = "https://api.app-service.example/index.php/Home/Dietician";
    /**
     * The Dietician constants mirror the Consult set with details and intro. Where Consult uses
     * forum and forum_data, these use leave and leave_data.
     */
    public static final String DISCOVER_YINGYANGSHI_XQ_URL = "https://api.app-service.example/index.php/Home/Dietician/details";
    public static final String DISCOVER_YINGYANGSHI_PINGJIA_URL = "https://api.app-service.example/index.php/Home/Dietician/leave_data";
    public static final String DISCOVER_YINGYANGSHI_JIANJIE_URL = "https://api.app-service.example/index.php/Home/Dietician/intro";
    public static final String DISCOVER_YINGYANGSHI_LIUYAN_URL = "https://api.app-service.example/index.php/Home/Dietician/leave";
    //购物部分
    public static final String GW_LIST_URL = "https://api.app-service.example/index.php/Home/Service";
    public static final String GW_XIANGQING_URL = "https://api.app-service.example/index.php/Home/Service/details";

    //购物留言
    public static final String GW_PINGJIA_URL = "https://api.app-service.example/index.php/Home/Service/collect";
    public static final String GW_LIUYAN_URL = "http://api.app-service.example/index.php/Home/Service/discuss";
    /**
     * The name differs from GW_LIUYAN_URL by a single letter. This one is the https leave action,
     * while that one is the http discuss action.
     */
    public static final String GW_LIUTYAN_URL = "https://api.app-service.example/index.php/Home/Service/leave";

    public static final String GW_JIANJIE_URL = "https://api.app-service.example/index.php/Home/Service/intro";
    //收藏的购物列表
    public static final String DISCOVER_SHOUCANGGW_LIST_URL = "https://api.app-service.example/index.php/Home/User/plivate";
    /**
     * Both this and DISCOVER_SHOUCANGGW_LIST_URL use the plivate action, but under the Service and
     * User controllers. The names differ only by an underscore.
     */
    public static final String DISCOVER_SHOUCANG_GW_URL = "https://api.app-service.example/index.php/Home/Service/plivate";

    //收藏医生列表
    public static final String COLLECT_DOCTORA_URL = "https://api.app-service.example/index.php/Home/User/new_collect_list";
    //todo 健康记录 出日历部分
    public static final String SEX_JISU_LIET_URL = "https://api.app-service.example/index.php/Home/Tube/check_log";
    /**
     * Same Tube controller as SEX_JISU_LIET_URL, with the add_test action instead of check_log.
     */
    public static final String SEX_JISU_POST_URL = "https://api.app-service.example/index.php/Home/Tube/add_test";
    //todo 出药日志
    public static final String GET_CASE_RECORD_URL = "https://api.app-service.example/index.php/Home/Tube/tube_log";
    //朋友圈
    public static final String ISWATCH_MYFANS = "http://api.app-service.example/home/user/add_attention";
    public static final String IS_HY_URL = "https://api.app-service.example/index.php/Home/Friend/friend";


    public static final String ADD_HY_LIST_INFO_URL = "https://api.app-service.example/index.php/Home/Friend/beg_friend";
    /**
     * Stops at the Friend controller over plain http, while IS_HY_URL and ADD_HY_LIST_INFO_URL
     * reach actions of the same controller over https.
     */
    public static final String MY_HY_LIST_URL = "http://api.app-service.example/index.php/Home/Friend";

    //视频接口
    public static final String VIDEO_LIST_URL = "https://api.app-service.example/index.php/Home/play/index_play";//获取视频列表
    /**
     * Differs from VIDEO_PLAY_COLLECT_PL_URL only in play versus Play. COMMENT_SEND_URL and
     * VIDEO_PLAY_COMMENT_URL differ the same way, as do VIDEO_LIKE_URL and
     * VIDEO_PLAY_DIANZAN_PL_URL. Whether each pair reaches one endpoint depends on how the server
     * treats path case.
     */
    public static final String RETROSPECT_COLLECT_URL = "https://api.app-service.example/index.php/Home/play/video_collect";//往期收藏
    public static final String COMMENT_SEND_URL = "https://api.app-service.example/index.php/Home/play/video_comment";//发送视频的评论
    public static final String VIDEO_LIKE_URL = "https://api.app-service.example/index.php/Home/play/video_love";//视频点赞
    /**
     * Counts views through the Comment controller, not the play controller that the other video
     * endpoints use.
     */
    public static final String VIDEO_LIST_LOOKNB_URL = "https://api.app-service.example/index.php/Home/Comment/play_video_look";//视频看XX次
    public static final String VIDEO_PLAY_INFO_URL = "https://api.app-service.example/index.php/Home/Play/video_details";//视频详情
    public static final String VIDEO_PLAY_COMMENT_URL = "https://api.app-service.example/index.php/Home/Play/video_comment";//视频评论
    /**
     * Lists comments through the comment action, while VIDEO_PLAY_COMMENT_URL above posts through
     * video_comment.
     */
    public static final String VIDEO_PLAY_COMMENT_PL_URL = "https://api.app-service.example/index.php/Home/Play/comment";//视频评论列表
    public static final String VIDEO_PLAY_COLLECT_PL_URL = "https://api.app-service.example/index.php/Home/Play/video_collect";//视频收藏
    public static final String VIDEO_PLAY_DIANZAN_PL_URL = "https://api.app-service.example/index.php/Home/Play/video_love";//视频点赞

    //任务完成领取奖励接口   index.php/Home/Task/award
    public static final String GET_JIANGLI_URL = "https://api.app-service.example/index.php/Home/Task/award";
    //补签到接口   /index.php/Home/Login/repair
    public static final String BUQIAN_URL = "https://api.app-service.example/index.php/Home/Login/repair";
    //积分详情   /index.php/Home/Task/integral
    public static final String JIFEN_XH_XIANGQIN = "https://api.app-service.example/index.php/Home/Task/integral";

    //修改个人信息中的用户类型   index.php/Home/User/user_type
    public static final String UPDATA_USER_TYPE_URL = "https://api.app-service.example/index.php/Home/User/user_type";

    //修改完个人信息，   index.php/Home/User/user_update
    public static final String UPDATA_USERINFO_URL = "https://api.app-service.example/index.php/Home/User/user_update";

    //修改完毕个人信息，   index.php/Home/User/user_info
    public static final String COMPLETE_URL = "https://api.app-service.example/index.php/Home/User/user_info";

    //三方绑定手机号    index.php/Home/User/third_login
    public static final String BANG_DING_PHONE_URL = "https://api.app-service.example/index.php/Home/User/third_login";

    //玩转社区社圈子地址     index.php/Home/Forum/forum_list
    public static final String CIRCLE_QUAN_LIST = "https://api.app-service.example/index.php/Home/Forum/forum_list";

    // 创建新的圈子（帖子）
    public static final String PS_CIRCLE_URL = "http://api.app-service.example/home/forum/useradd_classd";

    /**
     * The third banner action, next to banner and forum_banner under the same Home/Index path.
     */
    public static final String FAXIAN_PANNER_URL = "https://api.app-service.example/index.php/Home/Index/discover_banner";

    //发表圈子的帖子
    public static final String ISSUE_NEW_FORUM_URL = "http://api.app-service.example/index.php/Home/Forum/addForum";

    //关注
    public static final String MYATTENTIONUSER_ADAPTER_ISGZ = "https://api.app-service.example/home/user/add_attention";
    /**
     * Uses the affirm_attention action, separate from the add_attention action behind
     * PERSONAGE_GUANZHU_URL.
     */
    public static final String PERSONAGE_GUANZHU_ANDTRUE_URL = "https://api.app-service.example/index.php/Home/User/affirm_attention";
    /**
     * Another action under Home/User, reached over https with the index.php segment like most
     * entries.
     */
    public static final String STATISTICS_URL = "https://api.app-service.example/index.php/Home/User/new_source";
}

/*
 * Holds endpoint strings as public static fields that the rest of the program reads by name. Most
 * are paths with no scheme or host, grouped by a leading segment such as v1, amjnew, mjuser, iqy
 * or mjdata. A few are complete addresses carrying their own scheme and host. None is final, so
 * any code can reassign one at run time and every later read sees the new value.
 */
package com.velmeria.amj.framework;

public class UrlConfig {

    /**
     * A relative path; like the other paths here it has no scheme, host or leading slash.
     */
    public static String statistics = "v1/action/statistics";

    public static String convertM3u8 = "amj/m3u8Convert";

    /**
     * These three share the v1/search or v1/hint prefix; searchName is labelled as filtering, the
     * same label urlScreening carries under a different path.
     */
    public static String searchHint = "v1/hint/keyword";      //搜索关键词
    public static String searchUnified = "v1/search/unified";      //搜索
    public static String searchName = "v1/search/keyword";      //筛选

    public static String urlChangePwd = "mjuser/mjchangepwd";  //修改用户密码

    public static String urlLogout = "mjuser/logout";          //退出登录

    public static String urlThirdAd = "amjnew/selectlist";     //第三方广告

    /**
     * A complete address with its own scheme, host and port rather than a path, unlike its
     * neighbours.
     */
    public static String urlNews = "https://news.example:1001/v3/message/list";         //公告

    public static String urlScreening = "amjnew/selectscreening";             //筛选

    public static String urlTicket = "amjnew/selecttickettext";               //上新、下架信息

    /**
     * This and the next entry are complete plain-HTTP addresses rather than paths.
     */
    public static String urlIqyList = "http://expand.video.iqiyi.com/c/mix/list.json";  //爱奇艺二级列表数据API

    public static String urlIqyDetatil = "http://expand.video.iqiyi.com/c/mix/info.json";   //爱奇艺视频流id API

    public static String urlAMJGetByTag = "amjnew/getbytag";                   //根据电影标签检索

    public static String urlAMJGetByOriginal = "amjnew/selectbyoriginal";      //版本筛选查询

    public static String urlAMJGetByHotType = "amjnew/selectbyhottype";        //热度查询

    public static String urlAMJGetByEpisode = "amjnew/selectbyepisode";        //集数查询

    /**
     * The mjdata and iqy paths here carry no label; further down, urlAMJGetIqyDetailById and
     * urlAMJGetDetailById share one label and differ only in their first segment.
     */
    public static String urlAMJSelcetByYear = "mjdata/getbyyear";

    public static String urlAMJSelcetByEpisode = "mjdata/getbyepisode";

    public static String urlAMJGetIqyLocalId = "iqy/selectiqyid";

    public static String urlAMJGetIqyEpisode = "iqy/selectbyepisode";

    public static String urlAMJGetIqyData = "iqy/getbytype";

    public static String urlAMJGetIqyByTag = "iqy/getbytag";

    public static String urlAMJGetIqyExtId = "iqy/selectiqyextid";

    public static String urlAMJGetIqyDetailById = "iqy/selectdetailsbyid";     //根据id获取影片详情

    public static String urlAMJGetDetailById = "amjnew/selectdetailsbyid";     //根据id获取影片详情

    public static String urlAMJGetMovieName = "amjnew/selectmoviename";

    public static String urlAMJCommitNoMovie = "mmovie/mcommit";          //没有想看的影片提交

    public static String urlAMJCommitOpinion = "mopinion/mcommit";           //用户意见提交

    public static String urlFeedback = "amjnew/commitplayfeedback";        //视频源失效反馈

    public static String urlLogin = "mjuser/login";
    public static String urlRegister = "mjuser/mjregister";

    /**
     * Another complete plain-HTTP address rather than a path.
     */
    public static String urlConfig_fx = "http://papi.funshion.com/api/accesstoken";


    /**
     * From here most entries use the v1 prefix, while a few still use amjpay, vip or amjnew.
     */
    public static String login = "v1/user/login";
    public static String logoff = "v1/user/logoff";
    public static String autoCode = "v1/fx/autoCode";
    public static String register = "v1/user/register";
    public static String updateUser = "v1/user/update";
    public static String config = "v1/app/config";
    public static String viewPager = "v1/media/viewpager";
    /**
     * sixVideo is a complete HTTPS address, unlike the v1 paths around it.
     */
    public static String sixVideo = "https://v.6.cn/api/getMiniVideoList.php";
    public static String themePager = "v1/media/home";
    public static String adventure = "v1/media/adventure";
    public static String m3u8_transform = "v1/media/m3u8/transform";
    public static String mediaDetail = "v1/media/detail";
    public static String languang = "v1/media/web/languang";
    public static String advanceOrder = "amjpay/wxadvanceorder";            //微信预订单请求
    public static String vipInfo = "vip/vipinfo";//vip信息
    public static String inviteList = "v1/invite/list";        //邀请人和已邀请的用户
    public static String inviteBind = "v1/invite/bind";        //填写邀请码
    public static String inviteApplyVip = "v1/invite/applyvip";    //邀请满人数申请会员

    public static String recommendfxbyid = "amjnew/fxrecommend";      //根据电影类型获得推荐

    public static String selecttop = "amjnew/selecttop";      //返回条目

    public static String selecttopbytag = "amjnew/selecttopbytag";      //返回条目


}

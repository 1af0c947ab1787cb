/*
 * Holds the server address constants and the relative paths of the endpoints the app calls.
 * BASE_URL ends with a slash so relative paths such as LOGIN can follow it. BASE_ImageURL is the
 * same host without the slash, and MainHomeAdApter also compares item image addresses against it.
 * Paths mix ashx and aspx handlers, some under subfolders such as Articles/ or jsms/.
 */
package com.fenremex.yiqiyue.tools;

public class UrlConfig {
    /**
     * MainHomeAdApter compares image addresses to this value by exact equality, so an address
     * equal to this bare base is treated like an empty one.
     */
    public static final String BASE_ImageURL="http://203.0.113.10:8008";
    /**
     * If used as a Retrofit base URL, the trailing slash is needed, since Retrofit rejects base
     * URLs that do not end with one.
     */
    public static final String BASE_URL="http://203.0.113.10:8008/";
    /**
     * 用户登录
     */
    public static final String LOGIN="User_login1.ashx";
    /**
     * 用户注册
     */
    public static final String REGISTER="register.ashx";

    /**
     * 获取类别
     */
    public static final String TypesAll="Option_AreasAnd.ashx";
    /**
     * 实名认证
     */
    public static final String ShiMingRenZheng="Com_InsertStaffInfo.aspx";
    /**
     * 获取企业端参数列表
     */
    public static final String GET_CompanyInformation="Com_regiInfo.ashx";

    /**
     * 上传图片
     */
    public static final String UPDATA_LOAD="Reimburse/Upload_Files.ashx";
    /**
     * 更改企业端个性签名
     */
    public static final String UPDATE_SIGNATURE="Com/Update_UserSignature.ashx";
    /**
     * 一起约APP首页数据
     */
    public static final String YiQiYueData="Articles/getArticleByHome.ashx";

    /**
     * 一起约APP首页详情
     */
    public static final String YiQiYueRed="Articles/Get_Article.ashx";
    /**
     * 企业端我的点赞
     */
    public static final String MyLove="Articles/Get_Article_ByZan.ashx";
    /**
     * 企业端文章点赞
     */
    public static final String WenZhangZans="zan/setZan.ashx";
    /**
     * 用户修改头像
     */
    public static final String UPDATE_NICK_PHOTO="User_Update_Headimage.ashx";

    /**
     * 用户修改昵称
     */
    public static final String UPDATE_NICKNAME="userashx/Update_upname.ashx";
    /**
     * 修改EQD号
     */
    public static final String CHANGE_EQD_CODE="userashx/Update_EQDCode.ashx";
    /**
     * 企业端文章详情
     */
    public static final String QiYeKongJianDetails="Articles/Get_Article_ById.ashx";
    /**
     * 企业端文章详情评论
     */
    public static final String QiYeKongJianDetailsPingLun="Articles/Get_ArticleComment.ashx";
    /**
     * 用户手机找回密码
     */
    public static final String USER_PHONE_GET_PASSWORD="userashx/RetrievalPwd.ashx";
    /**
     * 企业端提交文章评论
     */
    public static final String AddPingLun="Articles/Add_ArtcielComment.ashx";
    /**
     * 短信接口
     */
    public static final String SEND_SMS = "jsms/JSendMessages.ashx";
    /**
     * 校验验证码
     */
    public static final String CHECK_SMS_CODE = "jsms/Validcode.ashx";
}

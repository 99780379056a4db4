/*
 * Wraps each server endpoint the app calls in a static method. The method builds a request on the
 * shared HttpClient singleton, adds that endpoint's form parameters and hands the caller's
 * callback to execute, which runs the request asynchronously through OkGo and reports back through
 * HttpCallback or HttpCallbackV2. The caller's tag string goes with each request, though a few
 * methods fix the tag themselves. No method keeps state: beyond their arguments, the only inputs
 * are the key constant and the user id, mobile and location read from CommonAppConfig and
 * AppConstant at call time. Only the SMS-code request is signed; all others send plain parameters.
 */
package cn.pellara.broadcast.http;

import android.text.TextUtils;

import cn.pellara.broadcast.AppConstant;
import cn.pellara.broadcast.bean.CityBean;
import cn.pellara.broadcast.bean.Friend;
import cn.pellara.broadcast.bean.ListResult;
import cn.pellara.broadcast.bean.Message;
import cn.pellara.broadcast.bean.MessageStatus;
import cn.pellara.broadcast.bean.MyQrCode;
import cn.pellara.broadcast.bean.MyVideoBean;
import cn.pellara.broadcast.bean.SearchResult;
import cn.pellara.broadcast.bean.SplashAdvertisementList;
import cn.pellara.broadcast.bean.UserWallet;
import cn.pellara.broadcast.ui.message.MessageType;

import com.alibaba.fastjson.JSON;
import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.http.HttpCallbackV2;
import com.talrolix.commonlib.http.HttpClient;
import com.talrolix.commonlib.http.JsonBean;
import com.talrolix.commonlib.util.L;
import com.talrolix.commonlib.util.MD5Util;
import com.talrolix.commonlib.util.ToastUtil;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MainHttpUtil {

    /**
     * Used only inside the SMS-code signature string; it is never sent as a parameter itself.
     */
    private static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";

    /**
     * 获取开机广告列表
     */
    public static void getSplashAdv(HttpCallbackV2<SplashAdvertisementList> callback,String tag) {
        // Sends no parameters; the request carries only the caller's tag.
        HttpClient.getInstance().
                post("/adviertisementList/getAdviertisementList.json", tag)
                .execute(callback);
    }

    /**
     * 下载文件
     * @param fileUrl 完整的url
     * @param fileDir 存放到本地的路径
     * @param fileName 存放到本地的文件名
     */
    public static void download(String fileUrl, String fileDir, String fileName){
        // Passes an empty string as the tag instead of a caller-supplied one. FileCallback writes
        // the response body to fileDir/fileName. The user sees a toast either way, but only
        // success is logged.
        HttpClient.getInstance().
                download(fileUrl, "")
                .execute(new FileCallback(fileDir, fileName){
                    @Override
                    public void onSuccess(Response<File> response) {
                        ToastUtil.show("下载成功");
                        L.i("下载 ##" + fileUrl + "## 成功");
                    }

                    @Override
                    public void onError(Response<File> response) {
                        ToastUtil.show("下载失败");
                    }
                });
    }

    /**
     * 获取图标
     */
    public static void showIcons(HttpCallback callback) {
        // The tag is fixed as "showIcons" rather than taken from the caller.
        HttpClient.getInstance().
                post("/common/showIcon.json", "showIcons")
                .execute(callback);
    }

    /**
     * 上传文件
     */
    public static void uploadFile(String filePath, HttpCallback callback,String tag) {
        // objectType is always "user" and objectId is the current user id read at call time, so
        // the upload is tied to whoever is logged in when the method runs.
        HttpClient.getInstance().
                post("/file/uploadByObjectType.json", tag)
                .params("file", new File(filePath))
                .params("objectType", "user")
                .params("objectId", CommonAppConfig.getInstance().getUid())
                .execute(callback);
    }


    /**
     * 上传视频文件
     */
    public static void uploadVideo(String filePath, HttpCallback callback,String tag) {
        // Sends only the file; unlike uploadFile there is no objectType or objectId.
        HttpClient.getInstance().
                post("/file/uploadByInputStream.json", tag)
                .params("file", new File(filePath))
                .execute(callback);
    }
    /**
     * 获取验证码
     */
    public static void getSmsCode(String mobileNo, String type, HttpCallbackV2<String> callback,String tag) {
        // A fresh random nonce and the current time in milliseconds make each signature differ,
        // even for repeated requests with the same number and type.
        String nonce = UUID.randomUUID().toString();
        long timestamp = System.currentTimeMillis();
        String signature;
        String encryption;
        // The values are joined with no separators. For mobile 13800000000 and type login the
        // string starts "mobileNo=13800000000type=login", followed by the key, the timestamp
        // digits and the nonce. Any change to this order or format changes the signature.
        StringBuilder nonceTem = new StringBuilder("mobileNo=" + mobileNo + "type=" + type + PRIVATE_KEY + timestamp + nonce);
        encryption = MD5Util.getMD5(nonceTem.toString());
        // The signature is the MD5 of the first MD5 digest, so the input is hashed twice.
        signature = MD5Util.getMD5(encryption);

        // Nonce and timestamp go out as headers next to the signature, so every input to it except
        // the key travels with the request. mobileNo and type are sent again as form parameters.
        HttpClient.getInstance().
                post("/sms/sendSignValidateCode.json", tag)
                .headers("signature", signature)
                .headers("nonce", nonce)
                .headers("timestamp", timestamp + "")
                .params("mobileNo", mobileNo)
                .params("type", type)
                .execute(callback);
    }

    /**
     * 登录 验证码登录时将验证码传入pwd中, type为true
     */
    public static void login(String account, String pwd, String smsToken, boolean type, HttpCallback callback,String tag) {
        // mobile is always sent; the remaining parameters depend on the login mode.
        PostRequest<JsonBean> request = HttpClient.getInstance().
                post("/member/login.json", tag)
                .params("mobile", account);
        // With type true, pwd holds the SMS code and is sent unhashed together with its token.
        // With type false it is a password, and only its MD5 digest is sent.
        if (type) {
            request.params("SMSCode", pwd)
                    .params("SMSToken",smsToken);
        } else {
            request.params("password", MD5Util.getMD5(pwd));
        }
        request.execute(callback);
    }

    /**
     * 注销账号
     * @param account
     * @param verifyCode
     * @param callback
     */
    public static void unRegister(String account, String verifyCode,String smsToken, HttpCallback callback,String tag) {
        // Cancelling needs the mobile number, the SMS code and the token that came with it; no
        // password is sent.
        HttpClient.getInstance().
                post("/member/accountCancel.json", tag)
                .params("mobile", account)
                .params("SMSCode", verifyCode)
                .params("SMSToken", smsToken)
                .execute(callback);
    }

    /**
     * 根据手机号查询用户信息
     *
     * @param mobile
     * @param callback
     */
    public static void findUserInfo(String mobile, HttpCallback callback,String tag) {
        // findUserInfoById posts to this same endpoint, with userId in place of mobile.
        HttpClient.getInstance().
                post("/member/findUserInfo.json", tag)
                .params("mobile", mobile)
                .execute(callback);
    }

    /**
     * 根据用户id查询用户信息
     *
     * @param id
     * @param callback
     */
    public static void findUserInfoById(String id, HttpCallback callback,String tag) {
        HttpClient.getInstance().
                post("/member/findUserInfo.json", tag)
                .params("userId", id)
                .execute(callback);
    }

    /**
     * 修改信息
     * @param callback
     */
    public static void update(Map<String, String> value, HttpCallback callback,String tag) {
        // The current user's mobile, read from CommonAppConfig, is always added first, followed by
        // each map entry in the map's iteration order. An empty map sends only the mobile.
        PostRequest<JsonBean> request = HttpClient.getInstance().
                post("/member/update.json", tag)
                .params("mobile",CommonAppConfig.getInstance().getMobile());
        for (Map.Entry<String, String> entry : value.entrySet()) {
            request.params(entry.getKey(), entry.getValue());
        }
        request.execute(callback);
    }

    /**
     * 获取职业列表
     *
     * @param callback
     */
    public static void getJobList(HttpCallback callback,String tag) {
        HttpClient.getInstance().
                post("/common/getJobList.json",tag)
                .execute(callback);
    }

    /**
     * 获取爱好列表
     *
     * @param callback
     */
    public static void getHobbyList(HttpCallback callback,String tag) {
        HttpClient.getInstance().
                post("/common/getHobbyList.json", tag)
                .execute(callback);
    }


    /**
     * 获取城市列表
     *
     * @param callback
     */
    public static void findCityList(HttpCallback callback,String tag) {
        // Sends no parameters and asks for the whole list; searchCity below narrows it by keyword.
        HttpClient.getInstance().
                post("/destination/findCityList.json", tag)
                .execute(callback);
    }

    /**
     * 模糊搜索城市列表
     *
     * @param callback
     */
    public static void searchCity(String cityName,HttpCallbackV2<List<CityBean.TJCityIdNameVoBean>> callback,String tag) {
        // cityName goes out under the parameter name keyword.
        HttpClient.getInstance().
                post("/destination/findCityListByKeyword.json", tag)
                .params("keyword",cityName)
                .execute(callback);
    }


    /**
     * 获取用户指定的视频
     * @param callback
     */
    public static void getVideo(String videoId, HttpCallbackV2<MyVideoBean.ContentBean> callback,String tag) {
        // Looks up one video by id; the callback is typed for a single content bean rather than a
        // page.
        HttpClient.getInstance().
                post("/video/findVideoById.json", tag)
                .params("videoId",videoId)
                .execute(callback);
    }



    /**
     * 获取视频列表
     * @param type
     * @param pageNum
     * @param callback
     */
    public static void getVideoList(String userId,String type, int pageNum, HttpCallback callback,String tag) {
        // Page size is fixed at 10. pageNum is passed through unchanged, so callers decide where
        // page numbering starts.
        HttpClient.getInstance().
                post("/video/getVideoList.json", tag)
                .params("listType",type)
                .params("pageNum", pageNum)
                .params("userId", userId)
                .params("pageSize", 10)
                .execute(callback);
    }

    /**
     * 获取视频列表
     * @param type
     * @param pageNum
     * @param callback
     */
    public static void getVideoListMe(String userId,String type, int pageNum, HttpCallback callback,String tag) {
        // Sends the same parameters as the five-argument getVideoList, only in a different order.
        HttpClient.getInstance().
                post("/video/getVideoList.json", tag)
                .params("listType",type)
                .params("userId", userId)
                .params("pageNum", pageNum)
                .params("pageSize", 10)
                .execute(callback);
    }





    /**
     * 获取视频列表
     * @param type
     * @param city
     * @param pageNum
     * @param callback
     */
    public static void getVideoList(String userId, String type,String city,String coordinate, int pageNum, HttpCallbackV2<ListResult<MyVideoBean.ContentBean>> callback, String tag) {
        // Adds city and coordinate to the same request and uses a typed callback for a paged list
        // of videos; page size stays 10.
        HttpClient.getInstance().
                post("/video/getVideoList.json", tag)
                .params("listType",type)
                .params("pageNum", pageNum)
                .params("city",city)
                .params("coordinate",coordinate)
                .params("userId", userId)
                .params("pageSize", 10)
                .execute(callback);
    }




    /**
     * 视频点赞/取消
     * @param videoId
     * @param type
     * @param callback
     */
    public static void likeVideo(String videoId, String type, HttpCallback callback,String tag) {
        // One endpoint serves both liking and cancelling; type carries which one, as given by the
        // caller.
        HttpClient.getInstance().post("/video/likeVideo.json", tag)
                .params("videoId",videoId)
                .params("type",type)
                .execute(callback);
    }

    /**
     * 查询分页评论接口
     */
    public static void getCommentPage(String objectId, String parentId, int pageNum, HttpCallback callback,String tag) {
        // An empty or null parentId is sent as a null commentId rather than an empty string.
        // Comments come 20 per page, unlike the lists of 10 elsewhere.
        HttpClient.getInstance().
                post("/comment/getPage", tag)
                .params("objectId", objectId)
                .params("commentId", TextUtils.isEmpty(parentId) ? null : parentId)
                .params("pageNum", pageNum)
                .params("pageSize", 20)
                .execute(callback);
    }

    /**
     * 回复评论 /comment/replyComment.json
     * @param commentId
     */
    public static void replyComment(String commentId, String content, HttpCallback callback,String tag) {
        // A reply is addressed by an existing comment id, while saveComment addresses an object by
        // id and type.
        HttpClient.getInstance().post("/comment/replyComment.json", tag)
                .params("commentId", commentId)
                .params("content", content)
                .execute(callback);
    }

    /**
     * 保存评论
     * @param objectId
     * @param objectType
     * @param content
     * @param callback
     */
    public static void saveComment(String objectId, String objectType, String content, HttpCallback callback,String tag) {
        // objectType is passed through unchanged together with objectId, so the same call can
        // target any object type the caller names.
        HttpClient.getInstance().post("/comment/saveComment.json", tag)
                .params("objectId", objectId)
                .params("objectType", objectType)
                .params("content", content)
                .execute(callback);
    }

    /**
     * 评论点赞/取消
     * @param commentId
     * @param type
     * @param callback
     */
    public static void likeComment(String commentId, String type, HttpCallback callback,String tag) {
        // As with likeVideo, one endpoint covers both directions, chosen by type.
        HttpClient.getInstance().post("/comment/likeComment.json", tag)
                .params("commentId",commentId)
                .params("type",type)
                .execute(callback);
    }


    /**
     * 删除评论
     * @param callback
     */
    public static void deleteComment(String id, HttpCallbackV2<Boolean>  callback,String tag) {
        // The id argument is sent as commentId.
        HttpClient.getInstance().post("/comment/delComment.json", tag)
                .params("commentId",id)
                .execute(callback);
    }




    /**
     * 关注用户
     *
     * @param toUID
     * @param callback
     */
    public static void saveFans(String toUID, HttpCallback callback,String tag) {
        // The target user goes in fansUserId.
        HttpClient.getInstance().post("/member/saveFans.json", tag)
                .params("fansUserId", toUID)
                .execute(callback);
    }


    /**
     * 关注取消
     *
     * @param toUID
     * @param callback
     */
    public static void cancelFans(String toUID, HttpCallback callback,String tag) {
        // Same parameter as saveFans, sent to the cancel endpoint instead.
        HttpClient.getInstance().post("/member/cancelFans.json", tag)
                .params("fansUserId", toUID)
                .execute(callback);
    }

    /**
     * 意见反馈
     * @param content
     * @param callback
     */
    public static void saveFeedback(String content, HttpCallback callback,String tag) {
        // Only the feedback text is sent.
        HttpClient.getInstance().post("/member/saveFeedback.json", tag)
                .params("content", content)
                .execute(callback);
    }

    /**
     * 推流地址
     *
     * @param callback
     */
    public static void publishURL(HttpCallback callback,String tag) {
        HttpClient.getInstance().post("/broadcast/publishURL.json", tag)
                .execute(callback);
    }


    /**
     * 实名认证
     *  @param realName
     * @param idCard
     * @param urls
     * @param callback
     */
    public static void saveUserRealName(String realName, String idCard, List<String> urls, HttpCallback callback,String tag) {
        // type is fixed to "IDCard", and the image URLs are sent as one JSON array string. The
        // list a.jpg, b.jpg goes out as the text ["a.jpg","b.jpg"] in a single urls parameter.
        HttpClient.getInstance().post("/realName/saveUserRealName.json", tag)
                .params("type", "IDCard")
                .params("realName", realName)
                .params("idCard", idCard)
                .params("urls", JSON.toJSONString(urls))
                .execute(callback);
    }


    /**
     * 保存用户短视频信息
     *  @param videoUrl
     * @param videoContent
     * @param callback
     */
    public static void saveVideo(String videoUrl, String videoContent, HttpCallback callback,String tag) {
        // 城市
        String city = "";
        // 经纬度
        String coordinate = "";
        // City and coordinate are filled in only when a lat/long is present; otherwise both stay
        // empty strings. The city is taken whenever the lat/long is non-empty, even if the city
        // itself is empty.
        if (!TextUtils.isEmpty(AppConstant.getLocation().getLatLong())) {
            city = AppConstant.getLocation().getCity();
            coordinate = AppConstant.getLocation().getLatLong();
        }
        // The location values are read once above, so the request carries the location at call
        // time.
        HttpClient.getInstance().post("/video/saveVideo.json", tag)
                .params("videoUrl", videoUrl)
                .params("videoContent", videoContent)
                .params("city", city)
                .params("coordinate", coordinate)
                .execute(callback);
    }

    /**
     * 正在直播的列表
     *
     * @param callback
     */
    public static void getLiveList(HttpCallback callback,String tag) {
        HttpClient.getInstance().
                post("/broadcast/getLiveList.json", tag)
                .execute(callback);
    }


    /**
     * 我的钱包
     *
     * @param callback
     */
    public static void getUserWallet(HttpCallbackV2<UserWallet> callback,String tag) {
        // Sends no parameters; the callback is typed to UserWallet.
        HttpClient.getInstance().
                post("/wallet/myWallet.json", tag)
                .execute(callback);
    }


    /**
     * 我的二维码
     *
     * @param callback
     */
    public static void getMyQrCode(HttpCallbackV2<MyQrCode> callback,String tag) {
        HttpClient.getInstance().
                post("/qrCode/myCode.json", tag)
                .execute(callback);
    }

    /**
     * 查询朋友/关注/粉丝列表
     *
     * @param type     朋友 关注 粉丝
     * @param pageNum
     * @param callback
     */
    public static void getFollowList(String tag, String type, int pageNum, HttpCallbackV2<ListResult<Friend>> callback) {
        // Starts empty and is set only by the three labels below: 朋友 (friends), 关注 (following) and
        // 粉丝 (fans). Each label selects its own endpoint.
        String url = "";
        if ("朋友".equals(type)) {
            url = "/member/findMyFriendByUserId.json";
        } else if ("关注".equals(type)) {
            url = "/member/findMyLikeByUserId.json";
        } else if ("粉丝".equals(type)) {
            url = "/member/findMyFansByUserId.json";
        }
        // An empty uid is sent as a null userId. Page size is fixed at 10 for all three lists.
        HttpClient.getInstance()
                .post(url, tag)
                .params("pageNum", pageNum)
                .params("pageSize", 10)
                .params("userId", TextUtils.isEmpty(CommonAppConfig.getInstance().getUid()) ? null : CommonAppConfig.getInstance().getUid())
                .execute(callback);
    }

    /**
     * 查询搜索建议
     * @param keyword
     * @param city
     * @param coordinate
     * @param tag
     * @param callback
     */
    public static void searchSuggest(String keyword, String city, String coordinate, String tag, HttpCallbackV2<SearchResult> callback) {
        // searchType is fixed to "allsearch" and the page is fixed at pageNum 0 with 10 results,
        // so suggestions never page.
        HttpClient.getInstance()
                .post("/search/searchSuggest.json",tag)
                .params("searchType","allsearch")
                .params("keyword",keyword)
                .params("city",city)
                .params("coordinate",coordinate)
                .params("pageNum",0)
                .params("pageSize",10)
                .execute(callback);
    }

    /**
     * 查询搜索列表
     * @param searchType
     * @param keyword
     * @param city
     * @param coordinate
     * @param pageNum
     * @param tag
     * @param callback
     */
    public static void search(String searchType,String keyword, String city, String coordinate,int pageNum, String tag, HttpCallbackV2<SearchResult> callback) {
        // Takes the same parameters as searchSuggest, but here the caller picks searchType and
        // pageNum.
        HttpClient.getInstance()
                .post("/search/allSearch.json",tag)
                .params("searchType",searchType)
                .params("keyword",keyword)
                .params("city",city)
                .params("coordinate",coordinate)
                .params("pageNum",pageNum)
                .params("pageSize",10)
                .execute(callback);
    }


    /**
     * 查询消息列表
     * @param type
     * @param pageNum
     * @param callback
     */
    public static void getMessage(String type, int pageNum, String tag, HttpCallbackV2<ListResult<Message>> callback) {
        // type is passed as given, and each page holds 10 messages.
        HttpClient.getInstance()
                .post("/message/findMessageListByPage.json", tag)
                .params("type", type)
                .params("pageNum", pageNum)
                .params("pageSize", 10)
                .execute(callback);
    }


    /**
     * 获取消息提醒
     * @param tag
     * @param callback
     */
    public static void getMessageStatus(String tag, HttpCallbackV2<List<MessageStatus>> callback) {
        // Sends no parameters; the callback receives a list of MessageStatus entries.
        HttpClient.getInstance()
                .post("/message/findMessageUnReadNum.json",tag)
                .execute(callback);
    }


    /**
     * 消息已读
     * @param type
     * @param tag
     * @param callback
     */
    public static void clearMessageStatus(MessageType type, String tag, HttpCallbackV2<Boolean> callback) {
        // Sends the enum constant's name, so renaming a MessageType constant changes the value
        // sent. A null type throws NullPointerException here, before any request is built.
        HttpClient.getInstance()
                .post("/message/hasAllRead.json",tag)
                .params("type",type.name())
                .execute(callback);

    }


    /**
     * 修改视频可査看权限
     * @param videoId
     * @param permission
     * @param callback
     * @param tag
     */
    public static void changeVideoPermission(String videoId, String permission, HttpCallbackV2<Boolean> callback, String tag) {
        // permission is sent unchanged under the name videoAdministration.
        HttpClient.getInstance().post("/video/saveVideoAdministration.json", tag)
                .params("videoId", videoId)
                .params("videoAdministration", permission)
                .execute(callback);
    }

    /**
     * 删除视频
     * @param videoId
     * @param callback
     * @param tag
     */
    public static void deleteVideo(String videoId, HttpCallbackV2<Boolean> callback,String tag) {
        // Only the video id is sent; the callback receives a Boolean.
        HttpClient.getInstance().post("/video/delVideo.json", tag)
                .params("videoId", videoId)
                .execute(callback);
    }


    /**
     * 置顶视频
     * @param videoId
     * @param callback
     * @param tag
     */
    public static void topVideo(String videoId, HttpCallbackV2<Boolean> callback,String tag) {
        // isTop is always true, so this method can only pin a video, never unpin it.
        HttpClient.getInstance().post("/video/saveVideoTop.json", tag)
                .params("videoId", videoId)
                .params("isTop", true)
                .execute(callback);
    }


    /**
     * 登录im
     *
     * @param callback
     */
    public static void loginIm(HttpCallbackV2<String> callback) {
        // The tag is fixed as "login_im" and no parameters are sent.
        HttpClient.getInstance().post("/im/genUserSig.json", "login_im")
                .execute(callback);
    }


    public static void reportVideo(String videoId, String reportContent, HttpCallbackV2<Boolean> callback,String tag) {
        // checkTag is fixed to "report", and the caller's text goes in reportContent.
        HttpClient.getInstance().post("/video/reportVideoCheck.json", tag)
                .params("videoId", videoId)
                .params("checkTag", "report")
                .params("reportContent", reportContent)
                .execute(callback);
    }




    /**
     * 收藏视频
     * @param objectId
     * @param callback
     * @param tag
     */
    public static void starVideo(String objectId, HttpCallbackV2<Boolean> callback,String tag) {
        // objectType is fixed to "video", so this method only ever favourites videos.
        HttpClient.getInstance().post("/userFaveriate/saveUserFaveriate.json", tag)
                .params("objectId", objectId)
                .params("objectType", "video")
                .execute(callback);
    }

}

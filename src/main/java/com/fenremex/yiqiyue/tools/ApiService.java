/*
 * Declares Retrofit endpoints. A generic GET with query parameters and a generic form-encoded POST
 * take their URL per call and return the raw response body as an RxJava Observable. A multipart
 * upload returns a Call parsed into HeadBean, and its fixed path matches
 * UrlConfig.UPDATE_NICK_PHOTO.
 */
package com.fenremex.yiqiyue.tools;

import com.fenremex.yiqiyue.bean.HeadBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    Observable<ResponseBody> sendGet(@Url String postsGetListUrl, @QueryMap Map<String, String> map);
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> sendPost(@Url String url, @FieldMap Map<String, String> param);
    // 上传头像
    @Multipart
    @POST("User_Update_Headimage.ashx")
    Call<HeadBean> addheadImage(@Query("userGuid") String userGuid,
                                @Query("user") String user,
                                @Part List<MultipartBody.Part> file);
}

/*
 * Groups Retrofit interfaces; VersionService posts sign, timestamp and type as form fields to
 * ad/androidVersion and maps the reply into a VersionBean.
 */
package com.gardario.haofangfa.http.retrofitInterface

import com.gardario.haofangfa.bean.VersionBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class RetrofitServices {

    public interface VersionService {

        @FormUrlEncoded
        @POST("ad/androidVersion")
        fun getAndroidVersion(
            @Field("sign") sign: String,
            @Field("timestamp") timestamp: String,
            @Field("type") type: String
        ): Call<VersionBean>
    }


}

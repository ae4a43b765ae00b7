/*
 * Retrofit API with one GET that requests get_urls.php/{id} as JSON and returns a GetUrl.
 */
package com.DrareRex.historyingujarati10;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface WebServicecall {
    @Headers("Accept: application/json")
    @GET("get_urls.php/{id}")
    Call<GetUrl> getUrlOfID(@Path("id") String id);
}

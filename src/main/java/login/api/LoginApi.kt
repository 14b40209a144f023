/*
 * Retrofit declarations for a series of login form requests. Each call takes its full target URL
 * at call time, asks for HTML, appends the iframe query flag and emits the raw response body as
 * one String through an RxJava Single, leaving page parsing to the caller. All calls except
 * fetchLanguagePage post form-encoded fields that include a fragment value.
 */
package login.api

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface LoginApi {
  /**
   * Posts the user ID and password under the isiwebuserid and isiwebpasswd fields, together with
   * the submit button value.
   */
  @Headers("Accept: text/html")
  @FormUrlEncoded
  @POST
  fun sendCredentials(
      @Url loginUrl: String, @Field("fragment") fragment: String, @Field("isiwebpasswd") password: String, @Field("isiwebuserid") username: String, @Field("submit") submitValue: String,
      @Query("iframe") isEmbeddedFlow: Boolean
  ): Single<String>

  @Headers("Accept: text/html")
  @FormUrlEncoded
  @POST
  fun sendPasswordCode(
      @Url loginUrl: String, @Field("fragment") fragment: String, @Field("isiwebpasswd") authenticationNumber: String, @Field("submit") submitValue: String,
      @Query("iframe") isEmbeddedFlow: Boolean
  ): Single<String>

  @Headers("Accept: text/html")
  @FormUrlEncoded
  @POST
  fun sendResponse(
      @Url loginUrl: String, @Field("fragment") fragment: String, @Field("response") securityQuestionAnswer: String, @Field("submit") submitValue: String,
      @Query("iframe") isEmbeddedFlow: Boolean
  ): Single<String>

  /**
   * The two new password entries go in separate fields, and nothing here checks that they are
   * equal.
   */
  @Headers("Accept: text/html")
  @FormUrlEncoded
  @POST
  fun sendNewPassword(
      @Url loginUrl: String, @Field("fragment") fragment: String, @Field("isiwebnewpw1") newPassword1: String, @Field("isiwebnewpw2") newPassword2: String, @Field("submit") submitValue: String,
      @Query("iframe") isEmbeddedFlow: Boolean
  ): Single<String>

  @Headers("Accept: text/html")
  @GET
  fun fetchLanguagePage(
      @Url loginUrl: String, @Query("language") language: String, @Query("iframe") isEmbeddedFlow: Boolean
  ): Single<String>

  /**
   * Sends the mTAN under the generate field instead of submit; sendMtanSubmit posts the same
   * mtanresponse field with submit.
   */
  @Headers("Accept: text/html")
  @FormUrlEncoded
  @POST
  fun sendMtanResponse(
      @Url loginUrl: String, @Field("fragment") fragment: String, @Field("mtanresponse") mTanValue: String, @Field("generate") regenerateValue: String,
      @Query("iframe") isEmbeddedFlow: Boolean
  ): Single<String>

  @Headers("Accept: text/html")
  @FormUrlEncoded
  @POST
  fun sendMtanSubmit(
      @Url loginUrl: String, @Field("fragment") fragment: String, @Field("mtanresponse") mTanValue: String, @Field("submit") submitValue: String,
      @Query("iframe") isEmbeddedFlow: Boolean
  ): Single<String>
}

/*
 * Uploads an image file as a multipart form field and deletes the local copy once the server
 * answers with errCode 0. upload wraps the asynchronous Retrofit call in an Observable. The
 * enqueued callback pushes the parsed SimpleBean through the emitter, so handleResult receives it
 * on the Android main thread.
 */
package com.gardario.haofangfa.model

import com.gardario.haofangfa.bean.SimpleBean
import com.gardario.haofangfa.http.ApiClient
import com.gardario.haofangfa.http.retrofitInterface.ApiService
import com.gardario.haofangfa.listener.BaseCallback
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response

class ImageUploader {

    fun upload(file: File) {
        // The Observable emits only when the enqueued callback delivers a parsed body. subscribeOn
        // runs the request setup on the IO scheduler, and observeOn moves handleResult onto the
        // main thread.
        Observable.create(
            ObservableOnSubscribe<SimpleBean> { emitter ->
                uploadFile(file, emitter)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<SimpleBean> { simpleBean ->
                handleResult(simpleBean)
            })
    }

    private fun uploadFile(file: File, emitter: ObservableEmitter<SimpleBean>) {
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)

        // The server receives the file under the form field "imgFile", carrying the file's own
        // name.
        val multipartBody =
            MultipartBody.Part.createFormData("imgFile", file.name, requestBody)

        ApiClient.getDefaultRetrofit().create(ApiService.UploadTextApi::class.java)
            .uploadText(multipartBody)
            .enqueue(object : BaseCallback<SimpleBean>() {
                override fun showError(msg: String) {

                }

                override fun onSuccess(call: Call<SimpleBean>, response: Response<SimpleBean>) {
                    // A null body skips both the delete check and the emit, so nothing reaches
                    // handleResult.
                    val simpleBean = response.body()
                    // 上传成功后删除本地文件
                    if (simpleBean?.errCode == 0) {
                        file.delete()
                    }

                    // Responses with a nonzero errCode are emitted too, so handleResult sees
                    // server-reported failures as well as successes.
                    simpleBean?.let { emitter.onNext(it) }
                }

            })
    }

    private fun handleResult(simpleBean: SimpleBean) {

    }

}

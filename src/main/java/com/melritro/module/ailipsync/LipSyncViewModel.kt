/*
 * Holds lip-sync screen state in LiveData and runs the submission. onMediaPicked stores the audio
 * pick, sets uploadStep to 1 and recomputes canSubmit. submit uploads the video, then the audio,
 * through uploadFile, sends both returned addresses in a LipSyncRequest, and lets
 * handleRequestCode publish the request code. Failures are thrown to the caller;
 * serviceBusyErrorHandler and resetBusy update errorMessage and busy.
 */
package com.melritro.module.ailipsync

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.ImageGenSubmitData
import com.lordetix.melritro.data.entity.LipSyncRequest
import com.app.melritro.module.base.BaseViewModel
import com.lordetix.melritro.repository.CreationRepository
import com.melritro.util.UploadHelper

class LipSyncViewModel : BaseViewModel() {
    val repository = CreationRepository

    val videoUri = MutableLiveData<Uri?>()
    /**
     * Refers to the same LiveData instance as videoUri, so observers of either see the same
     * writes.
     */
    val videoUriLive: MutableLiveData<Uri?> = videoUri

    val videoFileName = MutableLiveData<String?>()

    val loading = MutableLiveData(false)

    /**
     * A value of -1 means nothing is picked yet; onMediaPicked moves it to 1.
     */
    val uploadStep = MutableLiveData(-1)

    val audioUri = MutableLiveData<Uri?>()
    val audioUriLive: MutableLiveData<Uri?> get() = audioUri

    val audioFileName = MutableLiveData<String?>()
    val audioFileNameLive: MutableLiveData<String?> get() = audioFileName

    val mediaType = MutableLiveData(0)
    val mediaTypeLive: MutableLiveData<Int> get() = mediaType

    val canSubmit = MutableLiveData(false)
    val canSubmitLive: MutableLiveData<Boolean> get() = canSubmit

    val busy = MutableLiveData(false)
    val busyLive: MutableLiveData<Boolean> get() = busy

    val requestCode = MutableLiveData<String?>()
    val requestCodeLive: MutableLiveData<String?> get() = requestCode

    val errorMessage = MutableLiveData<String?>()
    val errorMessageLive: MutableLiveData<String?> get() = errorMessage

    override fun onInit() {}

    // Submitting needs a video and, when the step is 1 or 2, a picked audio as well.
    fun updateSubmitState() {
        val hasVideo = videoUri.value != null
        val currentStep = uploadStep.value ?: -1
        // For example, a video with step -1 gives false; after onMediaPicked (step 1, audio set)
        // it gives true.
        val hasAudio = (currentStep == 1 || currentStep == 2) && audioUri.value != null
        canSubmit.value = hasVideo && hasAudio
    }

    // Uploads the file and returns the remote address reported by the server.
    private suspend fun uploadFile(uri: Uri, fileName: String, mimeType: String?, kind: String): String {
        val prepared = UploadHelper.prepareFromUri(app, uri, fileName, mimeType)
        // uploadChunk supplies the name and headers, and the lambda sends the prepared bytes with
        // them.
        val info = repository.uploadChunk(prepared, CommonConstants.USER_ID_STR) { nameForMime, headers ->
            UploadHelper.uploadBytesAsync(
                nameForMime,
                prepared.mimeType,
                headers,
                prepared.bytes,
            )
        }
        val ossUrl = info.ossUrl
        // A null or blank address fails the upload, with the message prefixed by kind.
        if (ossUrl.isNullOrBlank()) {
            throw IllegalStateException(kind + "上传后未获取到文件地址")
        }
        return ossUrl
    }

    suspend fun submitLipSync(video: Uri, videoName: String, audio: Uri, audioName: String): ImageGenSubmitData? {
        val videoMimeType = app.contentResolver.getType(video)
        // The video upload finishes before the audio starts, so a video failure skips the audio
        // upload and the request entirely.
        val videoUrl = uploadFile(video, videoName, videoMimeType, "video")
        val audioMimeType = app.contentResolver.getType(audio)
        val audioUrl = uploadFile(audio, audioName, audioMimeType, "audio")
        return repository.submitLipSync(
            LipSyncRequest(
                CommonConstants.APP_ID,
                CommonConstants.USER_ID_LONG,
                videoUrl,
                audioUrl,
            ),
        )
    }

    /**
     * handleRequestCode sets LiveData.value, so this must run in a coroutine on the main thread.
     */
    suspend fun submit(videoUri: Uri, videoFileName: String, audioUri: Uri, audioFileName: String) =
        handleRequestCode(submitLipSync(videoUri, videoFileName, audioUri, audioFileName))

    fun handleRequestCode(data: ImageGenSubmitData?) {
        val rc = data?.requestCode
        // A null response or a blank code throws and leaves requestCode unchanged.
        if (rc.isNullOrBlank()) {
            throw Exception("创建错误")
        }
        requestCode.value = rc
    }

    fun serviceBusyErrorHandler(e: Throwable) {
        // The throwable is ignored; every error shows the same message.
        errorMessage.value = "当前服务紧张，请稍后重试"
    }

    fun resetBusy() {
        busy.value = false
    }

    fun onMediaPicked(uri: Uri, fileName: String, type: Int) {
        // Any picked media is stored as the audio, whatever type is, before canSubmit is
        // recomputed.
        audioFileName.value = fileName
        mediaType.value = type
        audioUri.value = uri
        uploadStep.value = 1
        updateSubmitState()
    }
}

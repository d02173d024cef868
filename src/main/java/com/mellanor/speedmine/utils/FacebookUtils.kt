/*
 * Wraps the Facebook Android SDK so that one Activity can log in, fetch profile and friends data
 * from the Graph API, and open share dialogs. One of the initViews overloads must run first,
 * because it creates the CallbackManager that onActivityResult and showDialog depend on. The host
 * must pass its activity results to onActivityResult, which is how login and share outcomes come
 * back. Login and Graph results go to faceBookListener and share results go to
 * facebookPostListener, and both must be set before the SDK answers.
 */
package com.mellanor.speedmine.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Base64

import androidx.fragment.app.Fragment

import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.Profile
import com.facebook.ProfileTracker
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.facebook.share.Sharer
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays

import org.json.JSONArray
import org.json.JSONObject

/**
 * The context is used to read package signatures, to name the app in the shared store link and to
 * host every ShareDialog.
 */
class FacebookUtils(var context: Activity) {

    /**
     * These lateinit fields throw UninitializedPropertyAccessException if they are read before
     * initViews or startFacebookTracking has assigned them.
     */
    private lateinit var callbackManager: CallbackManager
    private lateinit var accessTokenTracker: AccessTokenTracker
    private lateinit var profileTracker: ProfileTracker
    @JvmField
    var faceBookListener: FaceBookListener? = null
    var facebookPostListener: FacebookPostListener? = null
    private var profile: Profile? = null
    private var accessToken: AccessToken? = null


    /**
     * Receives login outcomes and the two results of getUserDetails. Every callback dereferences
     * it with !!, so it must be set before login or any Graph request completes.
     */
    interface FaceBookListener {
        fun onUserInfo(userInfo: JSONObject?)
        fun onFriendsInfo(userFriends: JSONArray?)
        fun onLoginSuccess(result: LoginResult)
        fun onLoginCancel()
        fun onLoginError(error: FacebookException?)
    }

    /**
     * Receives outcomes from any dialog opened by showDialog. A missing listener at that point
     * throws NullPointerException.
     */
    interface FacebookPostListener {
        fun onSuccess(result: Sharer.Result)
        fun onCancel()
        fun onError(error: FacebookException?)
    }

    init {
        getHashKey()
    }

    /**
     * Computes a SHA digest of each signing signature and Base64-encodes it. A null signature
     * array is treated as empty, and a missing package or algorithm is caught, so the method then
     * does nothing.
     */
    private fun getHashKey() {
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val signatures = info.signatures
            for (signature in signatures.orEmpty()) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Base64.encodeToString(md.digest(), Base64.DEFAULT)
            }
        } catch (e: PackageManager.NameNotFoundException) {

        } catch (e: NoSuchAlgorithmException) {

        }
    }

    /**
     * Starts the login flow at once with the public_profile and email permissions, using the
     * activity when it is non-null and otherwise the fragment. Registering the callback after
     * starting login still works, because the result only arrives later through onActivityResult.
     */
    fun initViews(activity: Activity?, fragment: Fragment?) {
        callbackManager = CallbackManager.Factory.create()
        if (activity != null) {
            val permissions = Arrays.asList("public_profile", "email")
            LoginManager.getInstance().logInWithReadPermissions(activity, permissions)
        } else {
            val permissions = Arrays.asList("public_profile", "email")
            // If both arguments are null this throws NullPointerException. A fragment that is not
            // attached to an activity throws FacebookException before login begins.
            val fragmentActivity = fragment!!.activity
                ?: throw FacebookException("Cannot obtain activity context on the fragment $fragment")
            LoginManager.getInstance().logInWithReadPermissions(fragment, permissions)
        }


        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                faceBookListener!!.onLoginSuccess(result)
            }

            override fun onCancel() {
                faceBookListener!!.onLoginCancel()
            }

            override fun onError(exception: FacebookException) {
                faceBookListener!!.onLoginError(exception)
            }
        })
        startFacebookTracking()
    }

    /**
     * Unlike the other overload, this one does not start login. The button starts it when it is
     * tapped, and the callback is registered on the button rather than on the global LoginManager.
     */
    fun initViews(loginButton: LoginButton) {
        callbackManager = CallbackManager.Factory.create()
        loginButton.setPermissions(Arrays.asList("public_profile", "email"))
        loginButton.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                faceBookListener!!.onLoginSuccess(result)
            }

            override fun onCancel() {
                faceBookListener!!.onLoginCancel()
            }

            override fun onError(exception: FacebookException) {
                faceBookListener!!.onLoginError(exception)
            }

        })
        startFacebookTracking()
        getHashKey()
    }


    /**
     * Assigns both trackers and stores a snapshot of the current token. The change handlers are
     * empty, so tracking produces no callbacks to the app. The stop methods work only after this
     * has run.
     */
    fun startFacebookTracking() {
        accessTokenTracker = object : AccessTokenTracker() {
            override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
            }

        }
        accessToken = AccessToken.getCurrentAccessToken()
        profileTracker = object : ProfileTracker() {
            override fun onCurrentProfileChanged(oldProfile: Profile?, currentProfile: Profile?) {
            }

        }
    }

    /**
     * The me request asks for id, name, gender and email. The friends request asks only for uid,
     * so each friend object in the returned array carries that field alone.
     */
    fun getUserDetails(currentAccessToken: AccessToken) {
        val bundle = Bundle()
        val request1 = GraphRequest.newMeRequest(
            currentAccessToken
        ) { jsonObject, response ->
            faceBookListener!!.onUserInfo(jsonObject)
        }
        bundle.putString("fields", "id,name,gender,email")
        request1.parameters = bundle
        val request2 = GraphRequest.newMyFriendsRequest(
            currentAccessToken
        ) { jsonArray, response ->
            faceBookListener!!.onFriendsInfo(jsonArray)
        }
        val parameters = Bundle()
        parameters.putString("fields", "uid")

        request2.parameters = parameters
        // Both requests go out as one batch. The batch callback runs after them and makes the same
        // LoginManager logOut() call that logout() makes.
        val batch = GraphRequestBatch(request1, request2)
        batch.addCallback {
            LoginManager.getInstance().logOut()
        }
        batch.executeAsync()
    }

    fun logout() {
        LoginManager.getInstance().logOut()
    }

    /**
     * Must be called from the host Activity's onActivityResult so that login and share results
     * reach their callbacks.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun setFaceBookListener(faceBookListener: FaceBookListener) {
        this.faceBookListener = faceBookListener
    }

    /**
     * Shares the Play Store page of this app's own package, with strMsg as the quote. For example,
     * package a.b gives the id=a.b query parameter.
     */
    fun shareLinkContent(strMsg: String) {
        val build = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName + "&hl=en"))
            .setQuote(strMsg)
            .build()
        showDialog(build)
    }

    /**
     * extras is a copy of an empty Bundle, so the photo is given no extra parameters.
     */
    fun sharePhotoContent(bitmap: Bitmap) {
        val contentExtras = Bundle()
        val extras = Bundle(contentExtras)
        val photo =
            SharePhoto.Builder().setBitmap(bitmap).setUserGenerated(true).setParameters(extras).build()
        val photoContent = SharePhotoContent.Builder().addPhoto(photo).build()
        showDialog(photoContent)
    }

    /**
     * Either array may be null or empty and is then skipped. Photos are added before videos, each
     * in array order.
     */
    fun shareMultiMediaContent(arrBitmap: Array<Bitmap>?, arrUri: Array<Uri>?) {
        val mediaMemberList = ShareMediaContent.Builder()

        arrBitmap?.let {
            if (it.isNotEmpty()) {
                for (i in arrBitmap.indices) {
                    val photo = SharePhoto.Builder().setBitmap(arrBitmap[i]).setUserGenerated(true).build()
                    mediaMemberList.addMedium(photo)
                }
            }
        }
        arrUri?.let {
            if (it.isNotEmpty()) {
                for (i in it.indices) {
                    val video = ShareVideo.Builder().setLocalUrl(it[i])
                        .build()
                    mediaMemberList.addMedium(video)
                }
            }
        }
        val content = mediaMemberList.build()
        showDialog(content)
    }

    /**
     * Each call creates a new dialog and registers it on the shared callbackManager. AUTOMATIC
     * mode lets the SDK choose the presentation for the device.
     */
    fun showDialog(content: ShareContent<*, *>) {
        val shareDialog = ShareDialog(context)
        shareDialog.registerCallback(
            callbackManager,
            object : FacebookCallback<Sharer.Result> {
                override fun onSuccess(shareResult: Sharer.Result) {
                    facebookPostListener!!.onSuccess(shareResult)
                }

                override fun onCancel() {
                    facebookPostListener!!.onCancel()
                }

                override fun onError(error: FacebookException) {
                    facebookPostListener!!.onError(error)
                }
            })
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC)
    }

    /**
     * As in sharePhotoContent, the extras bundle built here is empty, and it is never attached to
     * the video.
     */
    fun shareVideoContent(uriVideo: Uri) {
        val contentExtras = Bundle()
        val extras = Bundle(contentExtras)
        val video = ShareVideo.Builder()
            .setLocalUrl(uriVideo)
            .build()
        val videoContent = ShareVideoContent.Builder().setVideo(video).build()
        showDialog(videoContent)
    }


    /**
     * Throws if startFacebookTracking has not run yet, because the tracker is still unassigned.
     */
    fun stopTrackingAccessToken() {
        accessTokenTracker.stopTracking()
    }

    fun stopTrackingProfile() {
        profileTracker.stopTracking()
    }

    companion object {
        private const val TAG = "FacebookUtils"
    }
}

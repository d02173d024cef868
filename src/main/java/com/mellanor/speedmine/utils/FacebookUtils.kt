package com.mellanor.speedmine.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Base64

import androidx.fragment.app.Fragment

import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.widget.LoginButton
import com.facebook.share.widget.ShareDialog

import g4.n_2
import g4.s_2

import j3.a0_2
import j3.b0_2
import j3.e0_2
import j3.h_2
import j3.m_2
import j3.o
import j3.u_2

import j4.d_2
import j4.f_2
import j4.l_2
import j4.p_2

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays

import org.json.JSONArray
import org.json.JSONObject

class FacebookUtils(var context: Activity) {

    private lateinit var callbackManager: m_2
    private lateinit var accessTokenTracker: h_2
    private lateinit var profileTracker: e0_2
    @JvmField
    var faceBookListener: FaceBookListener? = null
    var facebookPostListener: FacebookPostListener? = null
    private var profile: b0_2? = null
    private var accessToken: j3.a_2? = null


    interface FaceBookListener {
        fun onUserInfo(userInfo: JSONObject?)
        fun onFriendsInfo(userFriends: JSONArray?)
        fun onLoginSuccess(it: g4.u_2)
        fun onLoginCancel()
        fun onLoginError(error: FacebookException?)
    }

    interface FacebookPostListener {
        fun onSuccess(it: i4.a_2)
        fun onCancel()
        fun onError(error: FacebookException?)
    }

    init {
        getHashKey()
    }

    /**
     * Runs from init on every construction. Both caught exceptions are dropped, so this never
     * makes the constructor throw.
     */
    private fun getHashKey() {
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val signatures = info.signatures
            for (signature in signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Base64.encodeToString(md.digest(), Base64.DEFAULT)
            }
        } catch (e: PackageManager.NameNotFoundException) {

        } catch (e: NoSuchAlgorithmException) {

        }
    }

    fun initViews(activity: Activity?, fragment: Fragment?) {
        callbackManager = CallbackManagerImpl()
        if (activity != null) {
            val permissions = Arrays.asList("public_profile, email")
            s_2.j(permissions)
            s_2.c().i(
                s_2.a_2(activity),
                s_2.c().a(n_2(permissions))
            )
        } else {
            val permissions = Arrays.asList("public_profile, email")
            // When activity is null, fragment must be non-null. A fragment with no attached
            // activity raises FacebookException before any login call.
            val fragmentActivity = fragment!!.activity
                ?: throw FacebookException("Cannot obtain activity context on the fragment $fragment")
            s_2.j(permissions)
            s_2.c().i(
                s_2.b_2(fragmentActivity, callbackManager),
                s_2.c().a(n_2(permissions))
            )
        }


        // Registered on the same callbackManager that onActivityResult feeds. A result arriving
        // before faceBookListener is set throws NullPointerException from the !! calls.
        s_2.c().h(callbackManager, object : o<g4.u_2> {
            override fun onSuccess(result: g4.u_2) {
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

    fun initViews(loginButton: LoginButton) {
        callbackManager = CallbackManagerImpl()
        loginButton.setPermissions(Arrays.asList("public_profile, email"))
        loginButton.registerCallback(callbackManager, object : o<g4.u_2> {
            override fun onSuccess(result: g4.u_2) {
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


    fun startFacebookTracking() {
        accessTokenTracker = object : h_2() {
            override fun onCurrentAccessTokenChanged(oldAccessToken: j3.a_2?, currentAccessToken: j3.a_2?) {
            }

        }
        // Reads the current token once, when tracking starts. Later changes do not update this
        // field.
        accessToken = j3.a_2.c_2.b()
        profileTracker = object : e0_2() {
            override fun onCurrentProfileChanged(oldProfile: b0_2?, currentProfile: b0_2?) {
            }

        }
    }

    fun getUserDetails(currentAccessToken: j3.a_2) {
        val bundle = Bundle()
        val request1 = u_2.newMeRequest(
            currentAccessToken
        ) { jsonObject, response ->
            faceBookListener!!.onUserInfo(jsonObject)
        }
        bundle.putString("fields", "id,name,gender,email")
        request1.d = bundle
        val request2 = u_2.newMyFriendsRequest(
            currentAccessToken
        ) { jsonArray, response ->
            faceBookListener!!.onFriendsInfo(jsonArray)
        }
        val parameters = Bundle()
        // Each request carries its own fields bundle, so the friends request asks only for uid.
        parameters.putString("fields", "uid")

        request2.d = parameters
        // Both requests go out as one batch. The batch callback runs after them and makes the same
        // s_2.c().e() call that logout() makes.
        val batch = a0_2(request1, request2)
        batch.addCallback {
            s_2.c().e()
        }
        batch.executeAsync()
    }

    fun logout() {
        s_2.c().e()
    }

    /**
     * Login and share results reach their callbacks only if the host forwards onActivityResult
     * here. initViews must have run first, or the lateinit callbackManager throws.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.a(requestCode, resultCode, data)
    }

    fun setFaceBookListener(faceBookListener: FaceBookListener) {
        this.faceBookListener = faceBookListener
    }

    fun shareLinkContent(strMsg: String) {
        val build = f_2.a_2()
            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName + "&hl=en"))
            .setQuote(strMsg)
            .build()
        showDialog(build)
    }

    fun sharePhotoContent(bitmap: Bitmap) {
        val contentExtras = Bundle()
        val extras = Bundle(contentExtras)
        val photo =
            l_2.a_2().setBitmap(bitmap).setUserGenerated(true).setParameters(extras).build()
        val photoContent = j4.m_2.a_2().addPhoto(photo).build()
        showDialog(photoContent)
    }

    /**
     * A null or empty array adds nothing. Photos are added before videos, so bitmaps come first in
     * the content. With both arrays null, the dialog still opens with an empty member list.
     */
    fun shareMultiMediaContent(arrBitmap: Array<Bitmap>?, arrUri: Array<Uri>?) {
        val mediaMemberList = j4.g_2.a_2()

        arrBitmap?.let {
            if (it.isNotEmpty()) {
                for (i in arrBitmap.indices) {
                    val photo = l_2.a_2().setBitmap(arrBitmap[i]).setUserGenerated(true).build()
                    mediaMemberList.a(photo)
                }
            }
        }
        arrUri?.let {
            if (it.isNotEmpty()) {
                for (i in it.indices) {
                    val video = j4.o.a_2().setLocalUrl(it[i])
                        .build()
                    mediaMemberList.a(video)
                }
            }
        }
        val content = j4.g_2(mediaMemberList)
        showDialog(content)
    }

    /**
     * Each share builds a new dialog registered on the shared callbackManager.
     * facebookPostListener must be set before a result arrives, or the !! calls throw.
     */
    fun showDialog(content: d_2) {
        val shareDialog = ShareDialog(context)
        shareDialog.registerCallback(
            callbackManager,
            object : o<i4.a_2> {
                override fun onSuccess(shareResult: i4.a_2) {
                    facebookPostListener!!.onSuccess(shareResult)
                }

                override fun onCancel() {
                    facebookPostListener!!.onCancel()
                }

                override fun onError(error: FacebookException) {
                    facebookPostListener!!.onError(error)
                }
            })
        shareDialog.show(content, ShareDialog.Mode.FEED)
    }

    fun shareVideoContent(uriVideo: Uri) {
        val contentExtras = Bundle()
        val extras = Bundle(contentExtras)
        val video = j4.o.a_2()
            .setLocalUrl(uriVideo)
            .build()
        val videoContent = p_2.a_2().setVideo(video).build()
        showDialog(videoContent)
    }


    /**
     * Requires startFacebookTracking to have run, otherwise the lateinit tracker throws.
     */
    fun stopTrackingAccessToken() {
        accessTokenTracker.stopTracking()
    }

    /**
     * Requires startFacebookTracking to have run, otherwise the lateinit tracker throws.
     */
    fun stopTrackingProfile() {
        profileTracker.stopTracking()
    }

    companion object {
        private const val TAG = "FacebookUtils"
    }
}

package com.evlania.soothe_android_therapist.mvvm.presentation.login.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.databinding.ActivitySplashBinding
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.utility.Parser

/**
 * This activity will show the splash screen and the
 * the class properties consist of
 *
 * 1. TIME_2_SECONDS - property will be a constant int with
 *                     value of 2000
 * 2. TIME_STEP_1_SECOND - Property will be a constant int
 *                     with value of 1000
 *
 * The Major User story is consumed by the following method:
 *
 *  >> consumeDeepLinks() - use to consume the data from the deep linking
 *
 * The Minor User Story consists of the following methods :
 *
 * 1. setupLogic() - sets up the operation that needs to be carried out
 *                   by the activity
 *
 */

class SplashActivity : AppCompatActivity() {

    lateinit var binding : ActivitySplashBinding

    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //initialise the viewBinder
        binding = ActivitySplashBinding.inflate(layoutInflater)
        // The theme must provide an action bar, because the !! throws when supportActionBar is
        // null.
        supportActionBar!!.hide()
        setContentView(binding.root)

        // The deep link is stored before setupLogic can start the next screen, so that screen can
        // already read "deep_link_value".
        this.consumeDeepLinks()
        setupLogic()
    }

    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    /**
     * >> setupLogic() - sets up the operation that needs to be carried out
     * by the activity
     *
     * The methods checks to see if person is Authenticated by consuming
     * the
     * @see User.isAuthenticated method
     *
     * We create the Count down timer with the constant timer we have
     * implemented which is 2s
     *
     * If user is authenticated then : we start the @see NavigationActivity
     * activity after which we check if an action was passed in the intent
     * extras and parse it
     *
     * If user is NOT authenticated we redirect to the LoginActivity
     *
     */
    private fun setupLogic() {
        if (User.isAuthenticated()) {
            // Signed-in users wait 2000 ms, and onTick at 1000 ms does nothing. Signed-out users
            // go to LoginActivity with no delay.
            timer = object : CountDownTimer(TIME_2_SECONDS.toLong(), TIME_STEP_1_SECOND.toLong()) {
                override fun onTick(millisUntilFinished: Long) {
                    //do nothing
                }

                override fun onFinish() {
                    val intent = Intent(this@SplashActivity,
                            NavigationActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    // "INTENT_EXTRA_ACTION" takes precedence over "action". When neither extra is
                    // present, no action is parsed.
                    val action: String? =
                            if (this@SplashActivity.intent.hasExtra("INTENT_EXTRA_ACTION")) {
                                this@SplashActivity.intent.getStringExtra("INTENT_EXTRA_ACTION")
                            } else if (this@SplashActivity.intent.hasExtra("action")) {
                                this@SplashActivity.intent.getStringExtra("action")
                            } else {
                                null
                            }
                    if (action != null) {
                        Parser.parseAction(action, this@SplashActivity)
                    }
                    // finish() runs after parseAction, so this activity is still available as the
                    // context while the action is parsed.
                    finish()
                }
            }.start()
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }



    /**
     * consumeDeepLinks() - use to consume the data from the deep linking
     *
     * First thing we do is read the intent that started this activity,
     * get the URI and check that its text contains our custom scheme
     * "soothepro://".
     *
     * If the above condition is satisfied, then we store the value extracted
     * from the deeplink inside the SootheApplication with the following key
     * value pair:
     *     >> Key : "deep_link_value"
     *     >> Value is the full URI passed
     */
    private fun consumeDeepLinks() {
        //read the intent that started this activity and extract the uri
        val uri: Uri? = intent.data
        // When no data was passed, uri is null and toString() gives "null". The scheme check then
        // fails and nothing is stored.
        val uriString : String = uri.toString()

        if(uriString.contains("soothepro://")) {
            SootheApplication.putValue("deep_link_value", uriString)
        }
    }

    companion object {
        const val TIME_2_SECONDS = 2000
        const val TIME_STEP_1_SECOND = 1000
    }
}

package com.evlania.soothe_android_therapist.mvvm.presentation.profile

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.AppTestBase
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.account.view.AccountMenuFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** Taps and reads the profile area's tests share: the account menu, full-screen pages, rows, the server's state. */
abstract class ProfileAreaTestBase : AppTestBase() {

    /** Pictures, reviews and modalities load their images through Picasso, whose provider the manifest declares. */
    @org.junit.Before
    fun startPicassoProvider() {
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java,
            "com.evlania.soothe_android_therapist.com.squareup.picasso")
    }

    protected fun openAccountMenu(main: NavigationActivity): AccountMenuFragment {
        main.findViewById<View>(R.id.navigation_bar_togglemenubutton).performClick()
        settle()
        main.findViewById<View>(R.id.linearlayout_navigationactivity_accountmenu).performClick()
        var menu: AccountMenuFragment? = null
        waitUntil {
            menu = main.mainNavContainerFragment?.childFragmentManager
                ?.findFragmentByTag("account_menu_fragment") as? AccountMenuFragment
            menu?.mSetting != null
        }
        return menu!!
    }

    /** The page added to the activity under this tag, once its view is there. */
    protected fun fullScreen(main: NavigationActivity, tag: String): Fragment {
        var found: Fragment? = null
        waitUntil { found = main.supportFragmentManager.findFragmentByTag(tag); found?.view != null }
        return found!!
    }

    protected fun Fragment.view(id: Int): View = requireView().findViewById(id)

    protected fun Fragment.text(id: Int): String = (view(id) as TextView).text.toString()

    protected fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** The row at this position once the list has laid it out. */
    protected fun row(list: RecyclerView, position: Int): View {
        waitUntil {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 20000)
            list.findViewHolderForAdapterPosition(position) != null
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    protected fun dismissDialog() {
        ShadowDialog.getLatestDialog()?.dismiss()
        settle()
    }

    /** What the server answers this user for a GET, read apart from the app. */
    protected fun serverGet(path: String, email: String = MARIA, password: String = MARIA_PASSWORD): JsonObject {
        val login = URL(server.baseUrl() + "api/sessions.json").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.setRequestProperty("Content-Type", "application/json")
        login.outputStream.write("""{"user":{"email":"$email","password":"$password"}}""".toByteArray())
        val token = JsonParser.parseString(login.inputStream.bufferedReader().readText()).asJsonObject.get("session_token").asString
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("SESSION-TOKEN", token)
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }

    companion object {
        const val JAMES = "james.therapist@example.com"
        const val JAMES_PASSWORD = "james-pass-2"
    }
}

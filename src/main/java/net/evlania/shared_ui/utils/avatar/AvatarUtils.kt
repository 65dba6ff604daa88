package net.evlania.shared_ui.utils.avatar

import android.widget.ImageView
import com.squareup.picasso.Picasso
import net.evlania.shared_ui.R

object AvatarUtils {

    fun setAvatarPicture(avatarView: ImageView, uri: String?, name: String?){
        val avatarPlaceHolder = R.drawable.avatar_placeholder

        if(uri != null){
            Picasso.get()
                .load(uri)
                .resize(400, 400)
                .onlyScaleDown() // the image will only be resized if it's bigger than the size at the start of the line
                .into(avatarView)
        }else{
            if(name != null && name.isNotEmpty()){
                val initials: String = name
                    .split(*charArrayOf())
                    .mapNotNull { it.firstOrNull()?.toString()?.uppercase() } // receive the value if it't not null and uppercase it
                    .reduce { acc, s -> acc + s } // concatenate the initials

                println("AVATAR INITIALS: $initials")
            }else{
                Picasso.get()
                    .load(avatarPlaceHolder)
                    .resize(400, 400)
                    .onlyScaleDown() // the image will only be resized if it's bigger than the size at the start of the line
                    .into(avatarView)
            }
        }
    }

}

package net.evlania.shared_ui.utils.avatar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.CropCircleTransformation
import net.evlania.shared_ui.R
import kotlin.random.Random

class CustomAvatarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle, defStyleRes) {

    private val listOfBackgroundConfigColors = arrayListOf<Pair<Int, Int>>()

    private val mAvatarPicture: ImageView
    private val mAvatarInitial: TextView

    init {
        // inflate the view so it can initialize the view
        LayoutInflater.from(context)
            .inflate(R.layout.custom_avatar_view, this, true)

        // connect the layout id to the variable
        mAvatarPicture = findViewById(R.id.avatar_picture)
        mAvatarInitial = findViewById(R.id.avatar_initials)

        // setup the colors required for the palette
        listOfBackgroundConfigColors.addAll(arrayListOf(
            Pair(R.color.sherbert, R.color.black),
            Pair(R.color.lavenderWhite, R.color.black),
            Pair(R.color.darkLavender, R.color.trueWhite),
            Pair(R.color.cove, R.color.trueWhite)
        ))
    }

    fun setAvatarPicture(uri: String?, name: String?){
        val avatarPlaceHolder = R.drawable.avatar_placeholder

        // if the avatar url is not null or empty, display the avatar image
        if(uri != null && uri.isNotEmpty()){
            Picasso.get()
                .load(uri)
                .resize(400, 400)
                .onlyScaleDown() // the image will only be resized if it's bigger than the size at the start of the line
                .transform(CropCircleTransformation())
                .placeholder(avatarPlaceHolder)
                .into(mAvatarPicture)

            // hide the text view of avatar initials
            mAvatarInitial.visibility = View.GONE
        }else{
            // if the display name is not null or empty
            if(name != null && name.isNotEmpty()) {

                // generate the initials
                val initials: String = name.split(*charArrayOf())
                    .mapNotNull {
                        it.firstOrNull()?.toString()?.uppercase()
                    } // receive the value if it't not null and uppercase it
                    .reduce { acc, s -> acc + s } // concatenate the initials

                // change the initials
                mAvatarInitial.text = initials

                // retrieve the pair of random colors
                val (bgColor, textColor) =
                    listOfBackgroundConfigColors[getRandomBackgroundInitialsColor()]

                // set text and background colours
                mAvatarInitial.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        textColor
                    )
                )

                // drop an earlier picture and its pending load, so only the initials show
                Picasso.get().cancelRequest(mAvatarPicture)
                mAvatarPicture.setImageDrawable(null)

                mAvatarPicture
                    .backgroundTintList = ContextCompat
                    .getColorStateList(context, bgColor)

                mAvatarInitial.visibility = View.VISIBLE
                mAvatarPicture.visibility = View.VISIBLE
            }else{
                Picasso.get()
                    .load(avatarPlaceHolder)
                    .resize(400, 400)
                    .onlyScaleDown() // the image will only be resized if it's bigger than the size at the start of the line
                    .transform(CropCircleTransformation())
                    .placeholder(avatarPlaceHolder)
                    .into(mAvatarPicture)
                mAvatarInitial.visibility = View.GONE
            }
        }
    }

    private fun getRandomBackgroundInitialsColor(): Int{
        return Random.nextInt(listOfBackgroundConfigColors.size)
    }

}

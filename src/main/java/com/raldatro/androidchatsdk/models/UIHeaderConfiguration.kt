package com.raldatro.androidchatsdk.models

import android.graphics.Color
import kotlinx.serialization.Serializable

/**
 * UIHeaderConfiguration class used to configure the header.
 *
 * @property titleText - title of the header; defaults to "Glad App Chat"
 * @property backgroundColor - background color used in the header; defaults to green
 * @property statusBarColor - status bar color used with the header; defaults to green
 * @property closeText - string text used for the close button in the header; defaults to an empty string
 * @property closeAlignmentLeft - whether the close button displays to the left of the header text title; defaulted to `true`.
 * @constructor Creates a new instance of UIHeaderConfiguration.
 */
@Serializable
public class UIHeaderConfiguration(
  public val titleText: String = "Glad App Chat",
  public val backgroundColor: Int = Color.argb(255, 0, 255, 0),
  public val statusBarColor: Int = Color.argb(255, 0, 255, 0),
  public val closeText: String = "",
  public val closeAlignmentLeft: Boolean = true
)

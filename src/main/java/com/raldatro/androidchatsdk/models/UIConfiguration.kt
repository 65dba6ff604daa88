package com.raldatro.androidchatsdk.models

import kotlinx.serialization.Serializable

/**
 * UIConfiguration class used to customize the UI.
 * Provides a custom font and header configuration to support using different fonts and header text and colors.
 *
 * @property font - font family used in the UI. Defaults to an empty string.
 * @property secondaryFont - secondary font family used in the UI. Defaults to `null`.
 * @property timeFormat - time string format used in the UI. Defaults to `null`.
 * @property dateFormat - date string format used in the UI. Defaults to `null`.
 * @property headerConfiguration - header configuration used for configuring the header. Defaults to a default [UIHeaderConfiguration].
 */
@Serializable
public class UIConfiguration(
  public val font: String = "",
  public val secondaryFont: String? = null,
  public val timeFormat: String? = null,
  public val dateFormat: String? = null,
  public val headerConfiguration: UIHeaderConfiguration = UIHeaderConfiguration()
)

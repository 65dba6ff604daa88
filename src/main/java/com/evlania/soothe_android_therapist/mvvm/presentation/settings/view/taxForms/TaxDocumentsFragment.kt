/*
 * Shows the tax forms held in a Setting passed in the fragment arguments, newest year first, or a
 * no-forms message when the list is null. TaxFormAdapter calls back into openForm and shareForm,
 * and the description's "Learn more." link also goes through openForm. When a URL is null, both
 * callbacks show a negative banner through the hosting NavigationActivity, so the fragment must be
 * hosted by that activity. binding is assigned in onViewCreated and must be set before any
 * callback runs.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.taxForms

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.TaxFormAdapter
import com.evlania.soothe_android_therapist.databinding.FragmentTaxFormsBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.Setting
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.extensions.makeLinks

class TaxDocumentsFragment : BaseFragment(), TaxFormAdapter.TaxFormsCallback {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tax_forms, container, false)
    }

    lateinit var mFormsAdapter: TaxFormAdapter
    var mSetting: Setting? = null

    companion object{
        fun newInstance(): TaxDocumentsFragment {
            return TaxDocumentsFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentTaxFormsBinding.bind(view)
        // If there are no arguments or no "setting" entry, mSetting stays null, which leads to the
        // no-forms branch and to the link text being removed.
        mSetting = arguments?.getParcelable("setting")

        // Only a null list takes the else branch; an empty non-null list shows the recycler with
        // no rows.
        if (mSetting?.taxDocuments?.taxForms != null) {
            binding.textviewNoFormsAvailable.visibility = View.GONE
            binding.recyclerviewTaxformsList.visibility = View.VISIBLE
            binding.recyclerviewTaxformsList.layoutManager = LinearLayoutManager(mContext)
            // Sorts the list in place, so the Setting's own list is reordered; for example, years
            // 2021, 2023, 2022 become 2023, 2022, 2021.
            mSetting?.taxDocuments?.taxForms?.sortByDescending { it.year }
            // The non-null assertion relies on the null check at the top of this branch.
            mFormsAdapter = TaxFormAdapter(
                mSetting?.taxDocuments?.taxForms!!,
                this@TaxDocumentsFragment
            )
            binding.recyclerviewTaxformsList.adapter = mFormsAdapter
        } else {
            binding.textviewNoFormsAvailable.visibility = View.VISIBLE
            binding.recyclerviewTaxformsList.visibility = View.GONE
        }

        // A null or empty URL makes this false, so the else branch runs.
        if (mSetting?.taxDocuments?.learnMoreUrl?.isNotEmpty() == true) {
            binding.textviewTaxformsDescription.makeLinks(links = arrayOf("Learn more." to View.OnClickListener {
                openForm(mSetting?.taxDocuments?.learnMoreUrl)
            }),
                isUnderline = true,
                ContextCompat.getColor(mContext, R.color.cactusFlower)
            )
        } else {
            // No link available: drop the trailing "Learn more." from the description
            var description = binding.textviewTaxformsDescription.text.toString()
            // The layout text must end with "Learn more." and be at least that long; for example,
            // "Your forms. Learn more." (23 chars) minus 11 gives "Your forms. ".
            description = description.substring(0, description.length - "Learn more.".length)
            binding.textviewTaxformsDescription.text = description
        }
    }



    /**
     * Reading this before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTaxFormsBinding

    /**
     * A non-null URL is opened with an ACTION_VIEW intent; a null URL shows a banner instead.
     */
    override fun openForm(url: String?) {
        if (url != null) {
            val browser = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(browser)
        }else{
            (requireActivity() as NavigationActivity).customBannerCreatorInstance?.
            createAndShowSimpleBanner(mContext.getString(R.string.tax_forms_learnmore_url),mContext.getString(R.string.banner_warning_btn_done),
                CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH,null)
            (requireActivity() as NavigationActivity).customBannerCreatorInstance?.snackbar?.show()
        }
    }

    /**
     * Sends the URL as plain text through a system chooser; a null URL shows a banner instead.
     */
    override fun shareForm(url: String?) {
        if (url != null) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, url)
            startActivity(Intent.createChooser(intent, "Share document"))
        } else {
            (requireActivity() as NavigationActivity).customBannerCreatorInstance?.
            createAndShowSimpleBanner(mContext.getString(R.string.message_parkingformissue),mContext.getString(R.string.banner_warning_btn_done),
                CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH,null)
            (requireActivity() as NavigationActivity).customBannerCreatorInstance?.snackbar?.show()
        }
    }
}

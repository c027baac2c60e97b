/*
 * Fills the screen with a WebView and loads into it the page whose address is kept in a string
 * resource.
 */
package com.android.inputmethod.latin.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.databinding.ActivityPrivacyPolicyBinding

class PrivacyPolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Loading starts at once, on every creation.
        binding.wvPrivacyPolicy.loadUrl(getString(R.string.privacy_policy_url))
    }
}

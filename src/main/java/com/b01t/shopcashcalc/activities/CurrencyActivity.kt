/*
 * Lets the user pick a currency from a searchable list and keeps the choice. onCreate calls init,
 * which loads the list on a background coroutine, binds the adapter, restores the saved choice
 * into the header views and sets up the search box. Typing filters allCurrencies into
 * filteredCurrencies. A tap saves the chosen CurrencyModel as JSON under the key
 * "selectedCurrencyPos", and loadSelectedCurrency reads that back to refresh the header and the
 * adapter's highlighted id.
 */
package com.b01t.shopcashcalc.activities

import app.adapter.CurrencyAdapter
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.b01t.shopcashcalc.databinding.ActivityCurrencyBinding
import com.b01t.shopcashcalc.datalayers.model.CurrencyModel
import com.common.module.storage.AppPref
import com.google.gson.Gson
import app.listener.CompletionListener
import app.listener.CurrencyItemClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.b01t.shopcashcalc.R.drawable as DrawableRes
import com.b01t.shopcashcalc.R.string as StringIds
import com.b01t.shopcashcalc.R.id as ViewIds
import app.util.ActivityHelper
import app.util.applyExitAnimation
import app.util.getCurrencyList
import app.util.hideKeyboard
import java.util.Locale

class CurrencyActivity : BaseActivity<ActivityCurrencyBinding>(ActivityCurrencyBinding::inflate), View.OnClickListener,
    CompletionListener, CurrencyItemClickListener {

    /**
     * Runs background work on IO threads and belongs to this screen, which cancels it in
     * onDestroy.
     */
    private val scope = CoroutineScope(Dispatchers.IO)


    /**
     * Replaced when loading finishes. onItemClick treats an empty filteredCurrencies as meaning no
     * search is active.
     */
    private var allCurrencies = ArrayList<CurrencyModel>()
    private var filteredCurrencies = arrayListOf<CurrencyModel>()


    private  lateinit var currencyAdapter: CurrencyAdapter

    private fun loadBannerAd() {
        ActivityHelper.loadBannerAd(this, binding.adLayout.flAdContainer)
        ActivityHelper.loadInterstitialAd(this)
    }

    /**
     * Rebuilds the matches from scratch on every keystroke, matching the country name by substring
     * and ignoring case. The query is trimmed, so " ind " matches "India" and "Indonesia", and an
     * empty query matches every item.
     */
    private fun filterCurrencies(query: String) {
        filteredCurrencies.clear()
        for (item in allCurrencies) {
            if (item.countryName.lowercase(Locale.getDefault()).contains(query.trim().lowercase(Locale.getDefault()))) {
                filteredCurrencies.add(item)
            }
        }
        binding.rvCurrencies.setEmptyView(binding.emptyLayout.llEmptyViewMain)
        binding.rvCurrencies.setEmptyData("No Country found", false)
        currencyAdapter.updateCurrencies(filteredCurrencies)
    }

    /**
     * Search stays hidden until the list arrives. The adapter and views are touched only back on
     * the main thread.
     */
    private fun loadCurrencies() {
        binding.progressBar.visibility = View.VISIBLE
        binding.edtSearch.visibility = View.GONE
        scope.launch {
            allCurrencies = getCurrencyList()
            withContext(Dispatchers.Main) {
                currencyAdapter.updateCurrencies(allCurrencies)
                binding.progressBar.visibility = View.GONE
                binding.edtSearch.visibility = View.VISIBLE
            }
        }
    }


    private fun setUpBackButton() {
        binding.includeToolbar.ivBack.setOnClickListener(this)
    }

    private fun setUpSearch() {
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterCurrencies(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * An empty string, the default when nothing was ever chosen, leaves the header as laid out.
     * Otherwise the saved JSON is parsed back into a CurrencyModel whose name, symbol and code
     * fill the header.
     */
    private fun loadSelectedCurrency() {
        val prefs: SharedPreferences = AppPref.instance.sharedPreferences
        val selectedCurrencyJson: String = prefs.getString("selectedCurrencyPos", "")!!
        if (selectedCurrencyJson.isNotEmpty()) {
            val currencyModel: CurrencyModel? = Gson().fromJson(selectedCurrencyJson, CurrencyModel::class.java)
            binding.tvCountryName.text =currencyModel?.countryName
            binding.tvCurrencySymbol.text=currencyModel?.currencySymbol
            binding.tvCurrencyCode.text=currencyModel?.currencyCode
            // This uses currencyAdapter, so init must call setUpRecyclerView before this method.
            currencyModel?.id?.let { currencyAdapter.setSelectedId(it) }

        }
    }

    private fun setUpRecyclerView() {

        currencyAdapter = CurrencyAdapter(allCurrencies, this)
        binding.rvCurrencies.setAdapter(currencyAdapter)
    }

    private fun init() {
        loadBannerAd()
        hideKeyboard()
        binding.edtSearch.clearFocus()
        setUpToolbar()
        setUpBackButton()
        loadCurrencies()
        setUpRecyclerView()
        loadSelectedCurrency()
        setUpSearch()


    }

    private fun setUpToolbar() {
        binding.includeToolbar.tvToolbarTitle.text = getString(StringIds.currency)
        binding.includeToolbar.ivBack.setImageResource(DrawableRes.icBack)
        binding.includeToolbar.clToolbar.setBackgroundResource(DrawableRes.bgToolbar)


    }

    override fun getCompleteCallback(): CompletionListener {
        return this
    }

    /**
     * The position indexes the filtered matches while a search is active, and allCurrencies
     * otherwise. The item is saved and highlighted, then the header is reloaded from the saved
     * JSON.
     */
    override fun onItemClick(position: Int) {
        val gson = Gson()
        if (filteredCurrencies.isNotEmpty())
        {
            val currencyJson = gson.toJson(filteredCurrencies[position])
            AppPref.instance.setValue("selectedCurrencyPos", currencyJson)
            currencyAdapter.setSelectedId(filteredCurrencies[position].id)
        }
        else
        {
            val currencyJson = gson.toJson(allCurrencies[position])
            AppPref.instance.setValue("selectedCurrencyPos", currencyJson)
            currencyAdapter.setSelectedId(allCurrencies[position].id)
        }
        loadSelectedCurrency()
    }

    override fun onBackPressed() {
        // With an active search, back clears it and shows the full list again
        if (binding.edtSearch.text.toString() != "") {
            // setText("") fires the TextWatcher, which refills filteredCurrencies with every item
            // for the empty query. Clearing it afterwards makes onItemClick index allCurrencies
            // again.
            binding.edtSearch.setText("")
            filteredCurrencies.clear()
            currencyAdapter.updateCurrencies(allCurrencies)

        } else {
            super.onBackPressed()
            applyExitAnimation(this)
        }
    }

    override fun onClick(view: View?) {
        if (view?.id == ViewIds.ivBack) {
            onBackPressed()
        }
    }

    /**
     * Reached through the CompletionListener returned by getCompleteCallback, and reloads both
     * ads.
     */
    override fun onComplete() {
        loadBannerAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    // A list still loading is dropped with the screen, so it never touches the destroyed views.
    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}

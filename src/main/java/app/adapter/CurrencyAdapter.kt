/*
 * Lists currencies with country name, symbol and code, giving the row whose model id equals
 * selectedId the selected background and every other row the unselected one. Row taps are reported
 * to CurrencyItemClickListener by position, while setSelectedId moves the highlight and
 * updateCurrencies swaps the list, both by rebinding every row.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.b01t.shopcashcalc.R
import com.b01t.shopcashcalc.datalayers.model.CurrencyModel

import com.b01t.shopcashcalc.databinding.ItemCurrencyBinding

import app.listener.CurrencyItemClickListener

class CurrencyAdapter(lstCurrency: ArrayList<CurrencyModel>,
                      currencyItemClickListener: CurrencyItemClickListener):
    RecyclerView.Adapter<CurrencyAdapter.CurrencyViewHolder>() {
    private var lstCurrency: ArrayList<CurrencyModel> = lstCurrency;
    private val currencyItemClickListener: CurrencyItemClickListener;
    /**
     * Compared with each model's id, not its position, so the highlight follows the currency when
     * the list is replaced or reordered; starting at 0, a model with id 0 is highlighted before
     * any call.
     */
    private var selectedId = 0;

    init {
        this.currencyItemClickListener = currencyItemClickListener;
    }

    inner class CurrencyViewHolder(private val binding: ItemCurrencyBinding)
        : RecyclerView.ViewHolder(binding.getRoot()) {
        fun getBinding(): ItemCurrencyBinding = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder {
        val inflater = LayoutInflater.from(parent.context);
        val binding = ItemCurrencyBinding.inflate(inflater, parent, false);
        return CurrencyViewHolder(binding);
    }

    override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
        val model = lstCurrency.get(position);
        holder.getBinding().txtCountryName.text = model.countryName;
        holder.getBinding().txtCurrencySymbol.text = model.currencySymbol;
        holder.getBinding().txtCurrencyCode.text = model.currencyCode;
        holder.itemView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Reports the position from when the row was bound, not the currency id, so the
                // listener looks the item up in its own list.
                currencyItemClickListener.onItemClick(position)
            }
        });

        // Both branches set a background, so a recycled row never keeps the highlight of the
        // currency it showed before.
        if (selectedId == model.id)
            holder.getBinding().container.setBackgroundResource(R.drawable.selected_currency_bg)
        else
            holder.getBinding().container.setBackgroundResource(R.drawable.unselected_currency_bg)
    }

    override fun getItemCount(): Int {
        return if (lstCurrency.isEmpty())
            0
        else
            lstCurrency.size
    }

    /**
     * Keeps the given list itself and rebinds all rows; selectedId is left as it was.
     */
    fun updateCurrencies(lstCurrency: ArrayList<CurrencyModel>) {
        this.lstCurrency = lstCurrency;
        notifyDataSetChanged();
    }

    fun setSelectedId(id: Int) {
        this.selectedId = id;
        notifyDataSetChanged();
    }

}

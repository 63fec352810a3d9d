package com.renmero.alarm.billing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.SkuDetails

class PaymentViewModel(application: Application): AndroidViewModel(application){

    /**
     * Stays null until postSkuDetails has seen both prices, so observers must handle the initial
     * null.
     */
    val priceInfo = MutableLiveData<PriceInfo?>(null)

    /**
     * Posts the base and sale prices only when both are available, otherwise nothing is posted
     * @param baseSkuDetails
     * @param saleSkuDetails
     */
    fun postSkuDetails(baseSkuDetails: SkuDetails?, saleSkuDetails: SkuDetails?){
        // If either details object or its price is missing, the method returns here and the last
        // posted pair stays unchanged.
        val basePrice = baseSkuDetails?.price ?: return
        val salePrice = saleSkuDetails?.price ?: return

        // postValue allows calls off the main thread; observers receive the pair later on the main
        // thread.
        priceInfo.postValue(PriceInfo(basePrice, salePrice))
    }
}

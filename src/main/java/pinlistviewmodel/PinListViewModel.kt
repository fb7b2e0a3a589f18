/*
 * Fetches a set's pins on the IO scheduler and publishes the list for the grid. The subscription
 * lives in a CompositeDisposable that onCleared disposes, so a result that arrives after the
 * screen is gone is not delivered.
 */
package pinlistviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtetec.dtci.adnroid.dnow.core.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import model.Pin
import pin.PinRepository

/** The pins of one set, for the grid. */
class PinListViewModel(private val dataProvider: PinRepository) : ViewModel() {
    private val pinList = MutableLiveData<List<Pin>>()
    private val disposables = CompositeDisposable()

    val pins: LiveData<List<Pin>> = pinList

    /** Pins that fail to load leave the grid empty. */
    fun loadPins(pinSetId: String) {
        // The value is posted because the result arrives off the main thread.
        dataProvider.getPinRevealForSet(pinSetId)
            .subscribeOn(Schedulers.io())
            .subscribe({ pinList.postValue(it) }, {})
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}

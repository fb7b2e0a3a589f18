/*
 * Loads a set and its pins together and publishes the set's name and the pin list. pageScale and
 * currentPage are exposed as MutableLiveData so callers can write them; this class only holds
 * them.
 */
package pinsetviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.evtetec.dtci.adnroid.dnow.core.extensions.addTo
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import model.Pin
import model.PinSet
import pin.PinRepository

/** A pin set's pages: its pins, the page shown and how far the pager has scrolled. */
class PinSetDetailViewModel(private val dataProvider: PinRepository) : ViewModel() {
    private val pinSet = MutableLiveData<PinSet>()
    private val pinList = MutableLiveData<List<Pin>>()
    private val disposables = CompositeDisposable()

    val pins: LiveData<List<Pin>> = pinList
    val pinSetName: LiveData<String> = Transformations.map(pinSet) { it.name }
    val pageScale = MutableLiveData<Float>()
    val currentPage = MutableLiveData<Int>()

    /** A set that fails to load leaves the pages empty. */
    fun loadPinSet(pinSetId: String) {
        // zip waits for both requests and emits only when both succeed, so one failure leaves both
        // the name and the pins unset; for example, a failed set request hides pins that did load.
        Single.zip(dataProvider.getPinSet(pinSetId), dataProvider.getPinRevealForSet(pinSetId),
            BiFunction<PinSet, List<Pin>, Pair<PinSet, List<Pin>>> { set, pins -> set to pins })
            .subscribeOn(Schedulers.io())
            .subscribe({ (set, pins) ->
                pinSet.postValue(set)
                // Both values are posted because the result comes on an IO thread.
                pinList.postValue(pins)
            }, {})
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}

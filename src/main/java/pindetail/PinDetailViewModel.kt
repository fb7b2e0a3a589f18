/*
 * Loads one pin from the repository on the IO scheduler and publishes it. The name and unlock text
 * are mapped from the pin, and the picture URL is posted to its own LiveData at the same time.
 */
package pindetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtetec.dtci.adnroid.dnow.core.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import model.Pin
import pin.PinRepository

/** A pin's detail: its picture, name and how it is earned. */
class PinDetailViewModel(private val dataProvider: PinRepository) : ViewModel() {
    private val pin = MutableLiveData<Pin>()
    private val imageUrl = MutableLiveData<String>()
    private val disposables = CompositeDisposable()

    val pinName: LiveData<String> = androidx.lifecycle.Transformations.map(pin) { it.name }
    val unlockAction: LiveData<String> = androidx.lifecycle.Transformations.map(pin) { it.unlockAction }

    fun pinImageUrl(): LiveData<String> = imageUrl

    /** A pin that fails to load leaves the screen empty. */
    fun loadPin(pinId: String) {
        dataProvider.getPin(pinId)
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Results arrive on an IO thread, so values are posted, not set; a second loadPin
                // keeps the first request running, and whichever finishes last wins.
                pin.postValue(it)
                imageUrl.postValue(it.imageUrl)
            }, {})
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}

/*
 * Holds one observable Float multiplier, which starts with no value.
 */
package cz.valnovia.sport.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SettingsViewModel extends ViewModel {
    public MutableLiveData<Float> multiplier = new MutableLiveData<>();
}

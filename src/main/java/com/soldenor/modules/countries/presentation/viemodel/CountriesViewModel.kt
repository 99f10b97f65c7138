/*
 * Holds the list state for cities and districts plus the user's current city and district picks,
 * and loads each list from CountriesDataSource inside viewModelScope. A request marks its list as
 * loading and fetches by the id of the parent selection, or null when none is held. It then shows
 * either the error or the data and clears loading. Selecting an item stores it in a state flow,
 * then re-flags the list so only the item whose id matches the stored pick is marked selected.
 */
package com.soldenor.modules.countries.presentation.viemodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.countries.data.datasource.CountriesDataSource
import com.soldenor.modules.countries.data.datasource.CountriesDataSource.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CountriesViewModel(
  private val dataSource: CountriesDataSource,
) : BaseViewModel() {
  private val countries = MutableState(emptyList<FilterTag>())

  val cities = MutableState(emptyList<FilterTag>())

  val districts = MutableState(emptyList<FilterTag>())

  private val selectedCountry by lazy { MutableStateFlow<FilterTag?>(null) }

  private val _selectedCity by lazy { MutableStateFlow<FilterTag?>(null) }
  val selectedCity get() = _selectedCity

  private val _selectedDistrict by lazy { MutableStateFlow<FilterTag?>(null) }
  val selectedDistrict get() = _selectedDistrict

  fun requestCities() {
    viewModelScope.launch {

      cities.setLoading()

      // The country id is null whenever selectedCountry holds no value, and FetchCities receives
      // that null as is.
      when (val result = dataSource.FetchCities(selectedCountry.value?.id)) {
        is Result.Error -> cities.showError(result.error, false)

        is Result.Success -> cities.showData(result.data)
      }
      // Runs after either branch, so loading is cleared on both error and success.
      cities.hideLoading()
    }

  }

  fun requestDistricts() {
    viewModelScope.launch {
      districts.setLoading()

      // Uses whatever city selectCity stored; with no stored city the id passed is null.
      when (val result = dataSource.FetchDistricts(selectedCity.value?.id)) {
        is Result.Error -> districts.showError(result.error, false)

        is Result.Success -> districts.showData(result.data)
      }
      districts.hideLoading()
    }
  }

  fun selectCity(city: FilterTag) {
    viewModelScope.launch {
      // Emitting on a MutableStateFlow replaces its value and notifies collectors of selectedCity.
      selectedCity.emit(city)
    }

    cities.showData(
      newData = cities.data.map {
        it.apply {
          // Flags are changed in place on the existing items by comparing ids. For example, items
          // with ids 1, 2 and 3 and a stored id of 2 leave only item 2 marked selected.
          isSelected = id == selectedCity.value!!.id
        }
      }
    )

  }

  fun selectDistrict(district: FilterTag) {
    viewModelScope.launch {
      selectedDistrict.emit(district)
    }

    districts.showData(
      newData = districts.data.map {
        it.apply {
          // Same id matching as for cities, against the district held in selectedDistrict.
          isSelected = id == selectedDistrict.value!!.id
        }
      }
    )
  }
}

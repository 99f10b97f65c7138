/*
 * Adapts one-argument callbacks into calls on a ClassesViewModel. Variants 0 and 1 expect an
 * Integer and select that class. Any other variant expects a Boolean and rebuilds the view model's
 * list of country items with that selected flag on each, then publishes the new list through the
 * state's showData.
 */
package app.ui.lambdas2;

import com.soldenor.core.extensions.MutableState;
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import models.CountryItem;

public final class ViewModelCallback implements Function1 {
    // Selects which lambda body invoke() runs
    public final int variant;
    public final ClassesViewModel viewModel;

    public ViewModelCallback(ClassesViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // obj must be a non-null Integer here, or the cast or unboxing throws. Variants 0
                // and 1 behave the same.
                int intValue = ((Integer) obj).intValue();
                ClassesViewModel classesViewModel = (ClassesViewModel) this.viewModel;
                classesViewModel.selectClass(intValue);
                return Unit.INSTANCE;
            case 1:
                int intValue2 = ((Integer) obj).intValue();
                ClassesViewModel classesViewModel2 = (ClassesViewModel) this.viewModel;
                classesViewModel2.selectClass(intValue2);
                return Unit.INSTANCE;
            default:
                // The default branch expects a non-null Boolean instead.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ClassesViewModel classesViewModel3 = (ClassesViewModel) this.viewModel;
                MutableState state = classesViewModel3.getState();
                // The state's data must be an Iterable of CountryItem; each element is cast on the
                // way out of the iterator.
                Iterable data = (Iterable) classesViewModel3.getState().getData();
                // The initial capacity is the collection's size when data is a Collection, and 10
                // otherwise. This only sizes the list and does not limit it.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(data, 10));
                Iterator iterator = data.iterator();
                while (iterator.hasNext()) {
                    CountryItem countryItem = (CountryItem) iterator.next();
                    // Passing false clears every selection and passing true selects every item.
                    arrayList.add(CountryItem.withSelected(countryItem, booleanValue));
                }
                // The new list keeps the original order and length. For example, three items with
                // true give three selected items, and empty data publishes an empty list.
                state.showData(arrayList);
                return Unit.INSTANCE;
        }
    }
}

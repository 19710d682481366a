/*
 * Turns a radio tab number into a live paged list of stations read through the radio DAO of the
 * given RadioViewModel. Each call builds a new LiveData with its own paging source, so a caller
 * that switches tabs gets a fresh list per number.
 */
package app.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.data.model.Radio;

// The stations of a radio tab: 0 recommended, 1 my library (added by the user), 2 favourites
public final class RadioSourceFactory implements Function<Integer, LiveData<PagedList<Radio>>> {

    public final RadioViewModel viewModel;

    public RadioSourceFactory(RadioViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public LiveData<PagedList<Radio>> apply(Integer type) {
        DataSource.Factory<Integer, Radio> factory;
        // A null number is treated as 0, and any number other than 1 or 2 falls to the recommended
        // list, so 7 gives the same stations as 0.
        switch (type != null ? type : 0) {
            case 1:
                factory = viewModel.radioDao.getNotRecommendedPaged();
                break;
            case 2:
                factory = viewModel.radioDao.getFavoritesPaged();
                break;
            default:
                factory = viewModel.radioDao.getRecommendedPaged();
        }
        // Pages hold 15 stations.
        return new LivePagedListBuilder<>(factory, 15).build();
    }
}

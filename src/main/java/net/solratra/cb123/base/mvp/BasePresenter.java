package net.solratra.cb123.base.mvp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view and every running request of one screen. Requests run on the io scheduler and
 * answer on the main thread; detachView cancels those still running.
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V baseView;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }

    /**
     * The types are loose on purpose: some callers pair an observable with an observer of another
     * payload type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void addDisposable(Observable<?> observable, BaseObserver<?> observer) {
        Observable source = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add((Disposable) source.subscribeWith(observer));
    }

    /**
     * Called when the screen is destroyed: no answer reaches it afterwards.
     */
    public void detachView() {
        baseView = null;
        compositeDisposable.dispose();
    }
}

/*
 * Checks two presenter paths against the server by giving each presenter a view that records what
 * reaches it. StartPresenter.getToken must deliver a guest token with no errors. A
 * MeFragmentPresenter call made with an unknown token must report the error code first and then
 * the message.
 */
package net.solratra.cb123;

import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.mvp.presenter.MeFragmentPresenter;
import net.solratra.cb123.mvp.presenter.StartPresenter;
import net.solratra.cb123.mvp.view.MeFragmentView;
import net.solratra.cb123.mvp.view.StartView;
import net.solratra.cb123.utils.GlobalData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** ApiRetrofit and BaseObserver against the stand-in, through the app's own presenters. */
public class ApiTest extends StandInTest {

    /** Records what reaches a view, in order. */
    private static class Calls {
        /**
         * Each entry is "code N" or "error msg", in arrival order.
         */
        final List<String> list = new ArrayList<>();
    }

    @Test
    public void guestSessionGivesAGuestUserWithAToken() {
        Calls calls = new Calls();
        UserResult[] saved = new UserResult[1];
        new StartPresenter(new StartView() {
            public void saveToken(UserResult data) {
                saved[0] = data;
            }

            public void showLoading() {
            }

            public void hideLoading() {
            }

            public void showError(String msg) {
                calls.list.add("error " + msg);
            }

            public void onErrorCode(BaseResponse model) {
                calls.list.add("code " + model.code);
            }

            public void refreshComplete() {
            }
        }).getToken("device-api-1");
        // Stops waiting on either outcome, so an error shows up in the assertion below instead of
        // as a wait for a token that never comes.
        await(() -> saved[0] != null || !calls.list.isEmpty());
        assertEquals(new ArrayList<String>(), calls.list);
        assertFalse(saved[0].token.isEmpty());
        assertEquals("guest", saved[0].role.type);
    }

    @Test
    public void anErrorCodeReachesOnErrorCodeThenOnError() {
        // A token the server has no session for.
        GlobalData.getInstance().saveToken("no-such-session");
        Calls calls = new Calls();
        // A dynamic proxy implements MeFragmentView and records only onErrorCode and showError; it
        // returns null for every call, which suits void methods but would fail on one that returns
        // a primitive.
        new MeFragmentPresenter((MeFragmentView) java.lang.reflect.Proxy.newProxyInstance(MeFragmentView.class.getClassLoader(),
                new Class<?>[]{MeFragmentView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onErrorCode")) {
                        calls.list.add("code " + ((BaseResponse) args[0]).code);
                    } else if (method.getName().equals("showError")) {
                        calls.list.add("error " + args[0]);
                    }
                    return null;
                })).info();
        await(() -> calls.list.size() >= 2);
        assertEquals("code 18", calls.list.get(0));
        // The expected message is read from the server for the same request, so the test follows
        // whatever text the server returns.
        assertEquals("error " + post("user/profile", "no-such-session", null).get("msg").getAsString(),
                calls.list.get(1));
    }
}

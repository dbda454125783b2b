/*
 * The content requests as the screens make them (ServiceLocator's RecommendRepository through
 * RetrofitClient and RxRequestBase) against the backend replacement: hot sections, a paged list,
 * search, a detail, and the failure branch for a server error code and for an unreachable server.
 */
package com.evrator.android.logic.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrator.android.ServerTestBase;
import com.evrator.android.logic.ServiceLocator;
import com.evrator.android.logic.request.ResultCallback;
import com.evrator.android.network.RetrofitClient;
import com.evrator.android.network.RetrofitException;
import com.evrator.android.network.models.Goods;
import com.evrator.android.network.models.NewOrderTask;
import com.evrator.android.network.models.Order;
import com.evrator.android.network.models.RecommendInfo;
import com.evrator.android.network.models.SearchResult;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.network.models.VrInfoDetail;
import com.evrator.android.network.models.VrInfoPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Calls the repository exactly as the screens do and waits on each callback through waitUntil.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendRepositoryTest extends ServerTestBase {

    /** Keeps the one answer a request gives. */
    static class Answer<T> implements ResultCallback<T> {
        /**
         * Only one of the two groups is set: data on success, msg and code on failure; done is set
         * after them.
         */
        T data;
        String msg;
        int code;
        boolean done;

        @Override
        public void onSuccess(T result) {
            data = result;
            done = true;
        }

        @Override
        public void onFailure(String msg, int code) {
            this.msg = msg;
            this.code = code;
            done = true;
        }
    }

    /**
     * Returns the same answer so a test can chain await(answer).data.
     */
    static <T> Answer<T> await(Answer<T> answer) throws Exception {
        waitUntil("an answer", () -> answer.done);
        return answer;
    }

    /**
     * Keeps the server's order, so lists can be compared with List.of.
     */
    static List<String> titles(List<VrInfo> items) {
        List<String> titles = new ArrayList<>();
        for (VrInfo item : items) {
            titles.add(item.title);
        }
        return titles;
    }

    /**
     * Obtained from ServiceLocator, the same source the screens use.
     */
    RecommendService repository = ServiceLocator.getRecommendService();

    @Test
    public void hotSectionsPagedListAndDetail() throws Exception {
        Answer<RecommendInfo> hotAnswer = new Answer<>();
        repository.loadHotRecommend(hotAnswer);
        RecommendInfo hot = await(hotAnswer).data;
        assertEquals("hot", hot.classType);
        // The second section is the game list: "Hot games", tag 2, four titles in server order.
        assertEquals(4, hot.detail.size());
        assertEquals("Hot games", hot.detail.get(1).listTitle);
        assertEquals(2, hot.detail.get(1).listTag);
        assertEquals(List.of("Star Pilot", "Puzzle Room", "Deep Sea Quest", "Sky Racer"),
                titles(hot.detail.get(1).vrInfoList));

        // PagedVideoListFragment's order: class, list type, list tag, page, page size.
        Answer<VrInfoPage> page = new Answer<>();
        // Page 2 with a page size of 3 covers items 4 to 6 of 4, so only the fourth, "Sky Racer",
        // is returned.
        repository.loadVrPage("hot", "game", 2, 2, 3, page);
        await(page);
        assertEquals(4, page.data.total_count);
        assertEquals(2, page.data.current_page);
        assertEquals(List.of("Sky Racer"), titles(page.data.detail));

        Answer<VrInfoDetail> episode = new Answer<>();
        // Episode 2 of v1002 is titled "Mountain Flight VR 2".
        repository.loadVrDetail("v1002", 2, episode);
        assertEquals("Mountain Flight VR 2", await(episode).data.title);

        // A game's detail, with developer, extra info and version log, goes into a saved state whole.
        Answer<VrInfoDetail> game = new Answer<>();
        repository.loadVrDetail("g3001", 1, game);
        assertEquals("1.2", await(game).data.version_log.get(0).version);
        // writeObject throws NotSerializableException if any nested part of the detail cannot be
        // serialized.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(game.data);
    }

    @Test
    public void searchKeepsGamesAndVideosApart() throws Exception {
        Answer<SearchResult> hit = new Answer<>();
        repository.searchVr("sea", hit);
        // "sea" matches one game and no video; the results stay in separate lists.
        assertEquals(List.of("Deep Sea Quest"), titles(await(hit).data.game_detail));
        assertEquals(List.of(), titles(hit.data.video_detail));

        Answer<SearchResult> miss = new Answer<>();
        repository.searchVr("zeppelin", miss);
        // A search with no match gives empty lists, not null ones.
        assertTrue(await(miss).data.game_detail.isEmpty() && miss.data.video_detail.isEmpty());
    }

    /** The media service's Call methods answer through its executor callback. */
    static List<Object> order(String contentId) throws Exception {
        // Copy-on-write because the callback may run on another thread while the test thread polls
        // the list.
        List<Object> answers = new CopyOnWriteArrayList<>();
        // Clearing the cached service makes getMediaService build a new one from the current
        // evrator.server, which the unreachable-server case relies on.
        ReflectionHelpers.setField(RetrofitClient.getInstance(), "mediaService", null);
        RetrofitClient.getInstance().getMediaService().newOrder(7, new NewOrderTask(List.of(new Goods(contentId, "s1", "4K"))))
                .enqueue(new Callback<Order>() {
                    @Override
                    public void onResponse(Call<Order> call, Response<Order> response) {
                        answers.add(response.body());
                    }

                    @Override
                    public void onFailure(Call<Order> call, Throwable t) {
                        answers.add(t);
                    }
                });
        waitUntil("the order's answer", () -> !answers.isEmpty());
        // built for this class's server: a later class builds its own
        ReflectionHelpers.setField(RetrofitClient.getInstance(), "mediaService", null);
        return answers;
    }

    @Test
    public void mediaServiceCallReachesItsCallback() throws Exception {
        // The order id begins with the user id passed to newOrder, 7, followed by a dash.
        assertTrue(((Order) order("g3002").get(0)).orderId.startsWith("7-"));
    }

    @Test
    public void serverErrorAndUnreachableServerReachFailure() throws Exception {
        Answer<VrInfoDetail> error = new Answer<>();
        // A null id makes the server answer with error code 1 and its message, which arrive
        // through onFailure.
        repository.loadVrDetail(null, 1, error);
        assertNull(await(error).data);
        assertEquals(1, error.code);
        assertEquals("no such content", error.msg);

        String server = System.getProperty("evrator.server");
        int port;
        // The port is bound and then closed at once, leaving a local port where nothing is likely
        // to be listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty("evrator.server", "http://127.0.0.1:" + port + "/");
        try {
            Answer<RecommendInfo> down = new Answer<>();
            repository.loadOcGames(down);
            assertNull(await(down).data);
            // Failing to connect reaches onFailure with code -1, while the direct order call fails
            // with a RetrofitException.
            assertEquals(-1, down.code);
            assertTrue(order("g3002").get(0) instanceof RetrofitException);
        } finally {
            // Restored in finally so later tests reach the real server again.
            System.setProperty("evrator.server", server);
        }
    }
}

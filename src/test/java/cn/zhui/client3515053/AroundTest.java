/*
 * Drives the shops-around page from main: the shop list loaded ten at a time from /wslocaround
 * requests, the area popup and keyword box that choose which shops load, a shop's detail with its
 * web page and dial button, and the two map pages. A load counts as done once the server has
 * logged a new shop request and WeShopAroundView.isLoading is false. The map tests feed a position
 * through the "location.fix" system property and the Robolectric location shadow. The @After
 * clears that property and the static popup view, so neither carries into the next test.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.*;
import static cn.zhui.client3515053.ShopTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import cn.zhui.client3515053.view.CListGMapView;
import cn.zhui.client3515053.view.CListMapView;
import cn.zhui.client3515053.view.WeShopAroundView;
import server.StubServer;
import unnamed.ServerConfig;
import unnamed.ShopInfo;

/** The shops around and a shop's detail, from main. */
public class AroundTest extends AppTestBase {
    static BaseActivity around() throws Exception {
        BaseActivity page = fromHome("Shops around");
        // The page counts as ready once the list has drawn a first row.
        waitFor(() -> list(page).getChildCount() > 0);
        return page;
    }

    static ListView list(BaseActivity page) {
        return page.findViewById(R.id.around_list);
    }

    static WeShopAroundView view(BaseActivity page) {
        // The page's content holds the WeShopAroundView as its first child.
        return (WeShopAroundView) page.content.getChildAt(0);
    }

    long shopRequests() {
        // Counts every shop-list request the server has logged, for first pages, next pages and
        // searches alike.
        return server.requests.stream().filter(request -> request.contains("/wslocaround.")).count();
    }

    /** The names of the shops the list holds, after the load that changed its count. */
    List<String> shopsAfter(BaseActivity page, Runnable change) throws Exception {
        long before = shopRequests();
        change.run();
        // Both conditions are needed: a new request must have gone out, and loading must be over,
        // or a load that ended earlier would pass the wait at once.
        waitFor(() -> shopRequests() > before && !WeShopAroundView.isLoading(view(page)));
        List<String> names = new ArrayList<>();
        // Names come from the adapter's items, not from drawn rows, so shops off the screen count
        // too.
        for (int i = 0; i < list(page).getCount(); i++) names.add(((ShopInfo) list(page).getItemAtPosition(i)).name);
        return names;
    }

    @Test
    public void shopsShowTenAPageAndTheNextLoadsAtTheEnd() throws Exception {
        BaseActivity page = around();
        assertEquals("Shops around", page.titleBar.titleText.getText().toString());
        assertEquals(10, list(page).getCount());
        // Only a shop row with a discount shows the "折" text; the second row has none.
        assertEquals(List.of("West Lake Tea House", "营业时间: 9:00-22:00", "0.5 km", "折"), texts(list(page).getChildAt(0)));
        assertEquals(List.of("Lakeside Noodles", "营业时间: 10:00-21:00", "1.2 km"), texts(list(page).getChildAt(1)));
        assertEquals(List.of("On the map", "Google map"), texts(page.tabBar));
        list(page).setSelection(3);
        // An always-true condition runs the looper once, so the first scroll is handled before the
        // second.
        waitFor(() -> true);
        list(page).setSelection(9);
        // Reaching the last row loads page 2, which holds two shops, for twelve in all.
        waitFor(() -> list(page).getCount() == 12);
        // Two levels up from the name is taken as the whole row.
        assertTrue(texts((View) find(list(page), TextView.class, "Keyuan Fruit").getParent().getParent()).contains("折"));
        // A row used again for the shop with no place shows no distance of the shop before.
        View flowers = list(page).getAdapter().getView(11, list(page).getChildAt(0), list(page));
        assertEquals(List.of("Shenzhen Flowers", "营业时间: 9:00-18:00", ""), texts(flowers));
        // The next page asks for page 2 with the same size of ten and an empty keyword.
        assertTrue(server.requests.stream().anyMatch(request -> request.contains("/wslocaround.json?AreaID=0&Keyword=&Page=2&PageSize=10")));
    }

    @Test
    public void areaAndKeywordChooseTheShopsAndAnEmptyBoxShowsTheAreaAgain() throws Exception {
        BaseActivity page = around();
        ListView areas = (ListView) WeShopAroundView.getAreaPopup().getContentView();
        // The area popup fills from its own request, so the test waits for its four entries before
        // choosing one.
        waitFor(() -> areas.getCount() == 4);
        page.findViewById(R.id.around_area).performClick();
        assertTrue(WeShopAroundView.getAreaPopup().isShowing());
        // Position 2 is Guangdong, as the area label below shows; choosing it closes the popup and
        // reloads the list for that area.
        assertEquals(List.of("Keyuan Fruit", "Nanshan Coffee", "Shenzhen Flowers"), shopsAfter(page, () -> areas.performItemClick(null, 2, 2)));
        assertFalse(WeShopAroundView.getAreaPopup().isShowing());
        assertEquals("Guangdong", ((TextView) page.findViewById(R.id.around_area)).getText().toString());
        EditText box = page.findViewById(R.id.around_search);
        box.setText("Coffee");
        // The search action reloads with the keyword, leaving one match.
        assertEquals(List.of("Nanshan Coffee"), shopsAfter(page, () -> box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)));
        // Clearing the box reloads with no search action, back to the three shops of the chosen
        // area.
        assertEquals(3, shopsAfter(page, () -> box.setText("")).size());
        server.rows("area").removeIf(area -> area[1].equals("13"));
        areas.performItemClick(null, 3, 3);
        // An area the server lacks shows the server's message, and loading still ends.
        assertEquals("No area 13", dialogMessage());
        assertFalse(WeShopAroundView.isLoading(view(page)));
    }

    @Test
    public void aNextPageThatCannotLoadShowsTheFailure() throws Exception {
        BaseActivity page = around();
        // With the server down, the next page's request fails.
        server.stop();
        list(page).setSelection(3);
        waitFor(() -> true);
        list(page).setSelection(9);
        assertEquals(page.getString(R.string.load_failed), dialogMessage());
        assertFalse(WeShopAroundView.isLoading(view(page)));
        // The failed page adds nothing, and the first ten shops stay.
        assertEquals(10, list(page).getCount());
        // Scrolled to the end again, a bit at a time, the list asks for the page that failed, not the next.
        server = StubServer.start(0);
        // The new server has another port, so baseUrl must follow it.
        ServerConfig.baseUrl = "http://localhost:" + server.port();
        list(page).setSelection(0);
        // Scrolls 30 pixels at a time, waiting out each load, and stops once the count moves or
        // after 100 scrolls.
        for (int i = 0; i < 100 && list(page).getCount() == 10; i++) {
            list(page).scrollListBy(30);
            waitFor(() -> !WeShopAroundView.isLoading(view(page)));
        }
        // The load that the scroll starts may come after the scrolls are over.
        waitFor(() -> list(page).getCount() == 12);
        // The page asked again is 2, the one that failed.
        assertTrue(server.requests.stream().anyMatch(request -> request.contains("&Page=2&")));
    }

    @Test
    public void aShopOpensItsDetailAndItsPageAndAShopNoLongerThereShowsTheError() throws Exception {
        BaseActivity page = around();
        list(page).performItemClick(null, 0, 0);
        // Shop details load after the page shows, so the test waits for the address text.
        BaseActivity detail = show(startedBy(page));
        waitFor(() -> texts(detail.content).contains("1 Beishan Road"));
        assertEquals("West Lake Tea House", detail.titleBar.titleText.getText().toString());
        assertEquals(List.of("West Lake Tea House", "折", "营业时间: 9:00-22:00", "1 Beishan Road", "0571-87000001", "20% off all teas",
                "Tea by the lake."), texts(detail.content));
        WebView web = detail.findViewById(R.id.around_detail_web);
        // The web view loads the shop's page from the same base URL, with the shop's id as locId.
        assertEquals(ServerConfig.baseUrl + "/weshop/shoploc/wslocpage.html?locId=1", shadowOf(web).getLastLoadedUrl());
        // The page's own alerts show as the app's dialogs.
        shadowOf(web).getWebChromeClient().onJsAlert(web, "", "Open till late", new JsResult(null));
        assertEquals("Open till late", dialogMessage());
        // The dial button starts an ACTION_DIAL intent with a tel: URI built from the shop's
        // phone.
        detail.findViewById(R.id.around_detail_phone).performClick();
        Intent dial = startedBy(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-87000001", dial.getDataString());

        list(page).performItemClick(null, 4, 4);
        BaseActivity bakery = show(startedBy(page));
        waitFor(() -> texts(bakery.content).contains("Binjiang Bakery"));
        // A shop with no phone shows this resource string in place of the number.
        assertEquals(List.of("Binjiang Bakery", "折", "营业时间: 暂无", "20 Jiangnan Avenue", bakery.getString(R.string.weshop_aroundlist_phoneempty),
                "Second cake half price", "Bread baked at dawn."), texts(bakery.content));
        bakery.findViewById(R.id.around_detail_phone).performClick();
        // Tapping the empty phone starts nothing.
        assertEquals(null, shadowOf(bakery).getNextStartedActivity());

        // Rows whose second column is "2" are dropped, so opening the second shop gets an error
        // answer, shown with this resource message.
        server.rows("shoploc").removeIf(shop -> shop[1].equals("2"));
        list(page).performItemClick(null, 1, 1);
        AlertDialog error = dialogAfter(null);
        assertEquals(page.getString(R.string.special_free_article_unknown_error), shadowOf(error).getMessage().toString());

        // With no active network, opening a shop shows the network error instead of sending a
        // request.
        shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list(page).performItemClick(null, 0, 0);
        // Every shown dialog is scanned, and the earlier error is excluded, so the match must be a
        // new dialog with the network message.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof AlertDialog && dialog != error
                && page.getString(R.string.network_error).equals(shadowOf((AlertDialog) dialog).getMessage().toString())));
    }

    @After
    public void noFix() {
        System.clearProperty("location.fix");
        // The tests wait for the static popup view to become non-null, so one left from a previous
        // test would end that wait at once.
        CListMapView.setPopupView(null);
    }

    @Test
    public void theListOnTheMapShowsATitleThenTheCardAndLocatesTheUser() throws Exception {
        BaseActivity page = around();
        find(page.tabBar, Button.class, "On the map").performClick();
        BaseActivity map = show(startedBy(page));
        waitFor(() -> CListMapView.getPopupView() != null);
        // The map opens and works even though the app's permission flag is false.
        assertFalse(MyApplication.instance.permissionOk);
        MapView mapView = CListMapView.getMapView();
        // GeoPoint takes microdegrees: 30.2592 becomes (int) (30.2592 * 1e6), about 30259200,
        // computed the same way on both sides.
        assertEquals(new GeoPoint((int) (30.2592 * 1e6), (int) (120.1350 * 1e6)), mapView.getMapCenter());
        GeoPoint fruit = new GeoPoint((int) (22.5400 * 1e6), (int) (113.9500 * 1e6));
        // The first tap on a shop's point shows the popup with its name; a second tap on the same
        // point opens the card.
        mapView.tap(fruit);
        assertEquals(View.VISIBLE, CListMapView.getPopupView().getVisibility());
        assertEquals(List.of("Keyuan Fruit"), texts(CListMapView.getPopupView()));
        mapView.tap(fruit);
        // The card is built straight from the intent the map started, running its whole
        // create-to-resume setup.
        MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, startedBy(map)).setup().get();
        waitFor(() -> texts(card.content).contains("Keyuan Fruit"));
        // The card loads its details after it shows and gives the shop's distance to one decimal
        // place.
        assertEquals(List.of("Keyuan Fruit", "30 Keyuan Road", "1055.7 km", "0755-87000009"), texts(card.content));
        assertEquals("Keyuan Fruit", card.titleBar.titleText.getText().toString());
        card.findViewById(R.id.card_call).performClick();
        assertEquals("tel:0755-87000009", startedBy(card).getDataString());

        CListMapView view = (CListMapView) map.content.getChildAt(0);
        View locate = CListMapView.getLocateButton(view);
        // The property is set before the locate button is pressed, and the map then moves to that
        // point.
        System.setProperty("location.fix", "30.2741,120.1551");
        locate.performClick();
        waitFor(() -> new GeoPoint((int) (30.2741 * 1e6), (int) (120.1551 * 1e6)).equals(mapView.getMapCenter()));
        // The button's background shows the locating state by its drawable: mapnow while on,
        // mapnown once the second press stops the location client.
        assertEquals(R.drawable.mapnow, shadowOf(locate.getBackground()).getCreatedFromResId());
        locate.performClick();
        waitFor(() -> !CListMapView.getLocationClient(view).isStarted());
        assertEquals(R.drawable.mapnown, shadowOf(locate.getBackground()).getCreatedFromResId());
    }

    @Test
    public void theMapOpensOnTheNearestShopWithAPlaceWhenTheSeedListsAPlacelessShopFirst() throws Exception {
        // The row at index 7 moves to the front of the shop rows, and the "here" row takes the
        // expected center, so a placeless shop now leads the list.
        server.rows("shoploc").add(0, server.rows("shoploc").remove(7));
        server.rows("here").set(0, new String[] {"here", "22.5330", "113.9300"});
        BaseActivity page = around();
        find(page.tabBar, Button.class, "On the map").performClick();
        show(startedBy(page));
        GeoPoint coffee = new GeoPoint((int) (22.5330 * 1e6), (int) (113.9300 * 1e6));
        waitFor(() -> coffee.equals(CListMapView.getMapView().getMapCenter()));
    }

    @Test
    public void aListOfShopsWithNoPlaceOpensTheMapWhereItIs() throws Exception {
        BaseActivity page = around();
        // Only rows whose fifth column is "-" are kept; with none of those shops to center on, the
        // map center stays null.
        server.rows("shoploc").removeIf(shop -> !shop[4].equals("-"));
        find(page.tabBar, Button.class, "On the map").performClick();
        show(startedBy(page));
        waitFor(() -> CListMapView.getPopupView() != null);
        assertEquals(null, CListMapView.getMapView().getMapCenter());
    }

    @Test
    public void theGoogleMapsButtonWithNoFixYetShowsThePositionAndLeavesTheMapWhereItIs() throws Exception {
        BaseActivity page = around();
        find(page.tabBar, Button.class, "Google map").performClick();
        BaseActivity map = show(startedBy(page));
        CListGMapView view = (CListGMapView) map.content.getChildAt(0);
        // GPS is on, but no position is set, so the button turns on my-location and the camera
        // latitude stays 0.
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CListGMapView.getLocationButton(view).performClick();
        waitFor(() -> CListGMapView.getMap(view).isMyLocationEnabled());
        assertEquals(0, CListGMapView.getMap(view).getCameraTarget().latitude, 0);
    }

    @Test
    public void theGoogleMapsButtonOpensTheSettingsWhenLocationIsOffElseMovesToTheFix() throws Exception {
        System.setProperty("location.fix", "30.2741,120.1551");
        BaseActivity page = around();
        find(page.tabBar, Button.class, "Google map").performClick();
        BaseActivity map = show(startedBy(page));
        CListGMapView view = (CListGMapView) map.content.getChildAt(0);
        GoogleMap googleMap = CListGMapView.getMap(view);
        ShadowLocationManager locations = shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE));
        // With both providers off, the first press opens the location settings and still turns
        // my-location on without moving the camera.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        View button = CListGMapView.getLocationButton(view);
        button.performClick();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", startedBy(map).getAction());
        assertTrue(googleMap.isMyLocationEnabled());
        assertEquals(0, googleMap.getCameraTarget().latitude, 0);
        // The second press turns my-location off again and sets the mapnown background.
        button.performClick();
        waitFor(() -> !googleMap.isMyLocationEnabled());
        assertEquals(R.drawable.mapnown, shadowOf(button.getBackground()).getCreatedFromResId());
        // With GPS back on, the third press moves the camera to the set position and sets mapnow.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        button.performClick();
        waitFor(() -> googleMap.getCameraTarget().latitude == 30.2741);
        assertEquals(120.1551, googleMap.getCameraTarget().longitude, 0);
        assertEquals(R.drawable.mapnow, shadowOf(button.getBackground()).getCreatedFromResId());
    }
}

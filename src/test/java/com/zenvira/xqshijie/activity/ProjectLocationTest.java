/*
 * Opens the project map screen under Robolectric with the platform geocoder swapped for a shadow,
 * and checks both outcomes of the address lookup. When the address is known, a labelled marker is
 * placed in the map view. When it is not, a toast tells the user. The shadow answers at once
 * through the listener, so each test can assert right after open returns.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.ViewGroup;

import com.zenvira.xqshijie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProjectLocationTest.DeviceGeocoder.class)
public class ProjectLocationTest {

    /** The device's geocoder, which knows one place. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Only the listener form of the lookup is replaced. It always calls back, and passes an
         * empty list when the name lacks the one street it knows, so the activity's not-found
         * branch can be reached.
         */
        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            List<Address> found = new ArrayList<>();
            if (name.contains("海棠湾镇海棠北路18号")) {
                Address place = new Address(Locale.CHINA);
                place.setLatitude(18.3);
                place.setLongitude(109.7);
                found.add(place);
            }
            listener.onGeocode(found);
        }
    }

    private static ProjectLocationActivity open(String city, String address) {
        ProjectLocationActivity map = start(ProjectLocationActivity.class, new Intent()
                .putExtra("CITY", city).putExtra("ADDRESS", address).putExtra("PROJECTNAME", "三亚海棠湾度假公寓"));
        // Drains the work the activity queued while starting, so the marker or the toast exists
        // before the test looks for it.
        idleFor(0);
        return map;
    }

    @Test
    public void theMapMarksTheProjectWhereTheGeocoderFindsIt() {
        ProjectLocationActivity map = open("三亚市", "三亚市海棠湾镇海棠北路18号");
        ViewGroup mapView = map.findViewById(R.id.bmapView);
        // The label is the project name, a newline, then the coordinates at six decimals, so a
        // latitude of 18.3 shows as 18.300000.
        assertEquals("三亚海棠湾度假公寓\n18.300000, 109.700000", label(mapView.getChildAt(0)));
    }

    @Test
    public void anAddressTheGeocoderDoesNotKnowIsToldToTheUser() {
        open("乐山市", "峨眉山市黄湾镇报国寺路66号");
        assertEquals(str(R.string.map_address_not_found), ShadowToast.getTextOfLatestToast());
    }
}

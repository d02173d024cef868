/*
 * Reads the Firestore offer document once when the screen is created and lists its entries in a
 * vertical RecyclerView through OfferAdapter. If the document is missing or holds no entries, it
 * shows a no-offers text instead.
 */
package com.mellanor.speedmine.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.mellanor.speedmine.Pojo.OfferModel;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.adapter.OfferAdapter;
import com.mellanor.speedmine.utils.Constants;

import java.util.ArrayList;

/**
 * The current offers (the Firestore "offer" document); a push notification opens this screen.
 */
public class OfferActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        RecyclerView recycler = findViewById(R.id.recycler_offer);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Firestore runs this listener on the main thread, so it can set the adapter and the text
        // directly.
        FirebaseFirestore.getInstance().collection(Constants.FIRESTORE_COLLECTION).document("offer").get().addOnSuccessListener(snapshot -> {
            OfferModel offers = snapshot.toObject(OfferModel.class);
            // toObject returns null when the document does not exist, and a null or empty offer
            // list leads to the same message; none of these cases gets an adapter.
            if (offers == null || offers.getOffer() == null || offers.getOffer().isEmpty()) {
                ((TextView) findViewById(R.id.txt_no_offer)).setText("No offers right now");
                return;
            }
            // The adapter gets its own ArrayList copy of the offer entries.
            recycler.setAdapter(new OfferAdapter(this, new ArrayList<>(offers.getOffer())));
        });
    }
}

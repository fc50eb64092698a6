/*
 * Builds a ListView in code from the quotes string array. A tap sets RESULT_OK with the tapped
 * string under "quotes" and closes the screen, so the caller that started it for a result receives
 * that quote.
 */
package bralenix.onphoto.textonphoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** Lists the quotes; a tap returns the quote to the editor as "quotes". */
public class ActivityShayariCategory extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] quotes = getResources().getStringArray(R.array.quotes);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, quotes));
        // The lambda captures the same array that the adapter shows, so position indexes it
        // directly.
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("quotes", quotes[position]));
            finish();
        });
        setContentView(list);
    }
}

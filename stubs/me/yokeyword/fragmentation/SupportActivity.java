// Stand-in for Fragmentation (not served by any registry): small working replacement on the FragmentManager.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

/** Back goes through onBackPressedSupport, so subclasses can take it over. */
public class SupportActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** Pops the fragment back stack, or closes the activity when it is empty. */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}

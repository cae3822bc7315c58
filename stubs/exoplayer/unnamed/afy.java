// Stand-in for ExoPlayer 2's DataSource.Factory: opens a stream for a URI.
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface afy {
	InputStream a(Uri uri) throws IOException;
}

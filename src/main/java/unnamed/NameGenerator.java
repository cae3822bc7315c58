package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The backend's address, database, login and the letters the screens take procedure names from,
 * as read from the settings file shipped with the app (unnamed/backend.properties).
 */
public final class NameGenerator {
	private static final Properties SETTINGS = new Properties();

	static {
		try (InputStream in = NameGenerator.class.getResourceAsStream("backend.properties")) {
			SETTINGS.load(in);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** host:port of the SQL Server. */
	public static String buildDottedPath() {
		return SETTINGS.getProperty("host");
	}

	/** Database name. */
	public static String buildFirstName() {
		return SETTINGS.getProperty("database");
	}

	/** Login. */
	public static String buildSecondName() {
		return SETTINGS.getProperty("user");
	}

	/** Password. */
	public static String buildThirdName() {
		return SETTINGS.getProperty("password");
	}

	/** Letters of the procedure names. */
	public static String buildRandomToken() {
		return SETTINGS.getProperty("token");
	}

	/** More letters of the procedure names. */
	public static String buildRandomCode() {
		return SETTINGS.getProperty("code");
	}
}

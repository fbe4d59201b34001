package api

/**
 * The locations service the Application creates from its Retrofit instance. None of the app's
 * code calls a member of it yet, so it declares none.
 */
interface LocationsApi

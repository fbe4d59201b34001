package watchlist

/**
 * The watchlist token service the component creates from its Retrofit instance. None of the
 * app's code calls a member of it, so it declares none.
 */
interface WatchlistTokenApi

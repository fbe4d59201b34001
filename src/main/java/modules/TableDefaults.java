package modules;

/**
 * Module instance the component and the screen injectors pass to their providers; each provider
 * checks it is present before building its object.
 */
public final class TableDefaults {
}

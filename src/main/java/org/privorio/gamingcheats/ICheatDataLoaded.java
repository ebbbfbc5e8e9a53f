/*
 * Callback signalling, through its boolean, whether cheat data finished loading.
 */
package org.privorio.gamingcheats;

public interface ICheatDataLoaded {

	void OnCheatDataLoaded(boolean isLoaded);

}

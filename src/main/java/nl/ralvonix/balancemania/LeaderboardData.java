/*
 * A leaderboard entry with a name, score and id that can also carry a list of entries and the
 * current user's entry. getName and getId read from that user entry, while getScore reads this
 * one. getData sorts the list in place before returning it.
 */
package nl.ralvonix.balancemania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LeaderboardData {
	private ArrayList<LeaderboardData> data;
	private LeaderboardData user;
	private String name;
	private int score;
	private String id;

	public ArrayList<LeaderboardData> getData() {
		sortDataByScore();
		return data;
	}
	
	public String getName() {
		return user.name;
	}
	
	public int getScore() {
		return score;
	}
	
	public String getId() {
		return user.id;
	}

	private void sortDataByScore() {	
		Collections.sort(data, new Comparator<LeaderboardData>() {
			@Override
			public int compare(LeaderboardData o1, LeaderboardData o2) {
				// Higher scores come first, so 50 sorts before 30; equal scores return 0 and keep
				// their order, since Collections.sort is stable.
				return o1.score > o2.score ? -1
						: o1.score == o2.score ? 0 : 1;
			}
		});
	}

}

/*
 * Saves a pattern as its digit string under "lockPattern" and later compares another pattern's
 * digit string with it.
 */
package com.dortatix.ticket.weight;

import android.content.SharedPreferences;

import com.dortatix.ticket.utlis.Utils;

import java.util.List;

/**
 * 手势密码的保存和校验：图案按 Utils.getJsonToString 记成格子编号（0-8），存在偏好设置里。
 */
public class LockPatternUtils {

	private final SharedPreferences preferences;

	public LockPatternUtils(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public void saveLockPattern(List<LockPatternView.Cell> pattern) {
		// commit writes synchronously, so the saved pattern can be read as soon as this returns.
		preferences.edit().putString("lockPattern", Utils.getJsonToString(pattern)).commit();
	}

	/** 与保存的图案一致（还没有保存过时不一致） */
	public boolean checkPattern(List<LockPatternView.Cell> pattern) {
		String saved = preferences.getString("lockPattern", "");
		// The length check also rejects an empty pattern when nothing has been saved.
		return saved.length() > 0 && saved.equals(Utils.getJsonToString(pattern));
	}
}

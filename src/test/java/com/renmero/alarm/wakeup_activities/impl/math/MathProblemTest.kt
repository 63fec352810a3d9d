/*
 * Checks that MathProblem's expression gains one operand per difficulty level, from 2 at level 0
 * to 4 at level 2, and that getAnswer equals the expression as this parser evaluates it.
 */
package com.renmero.alarm.wakeup_activities.impl.math

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MathProblemTest {

    /** Evaluates the shown problem (numbers, + - *, parentheses) to check the stored answer. */
    private class Evaluator(private val s: String) {
        private var i = 0
        /**
         * Precedence comes from the call chain: sum folds products left to right, and product
         * folds factors, so "2+3*4" gives 2+12=14 and "9-3-2" gives 4, not 8.
         */
        fun sum(): Int {
            var v = product()
            while (i < s.length && s[i] in "+-") v = if (s[i++] == '+') v + product() else v - product()
            return v
        }
        private fun product(): Int {
            var v = factor()
            while (i < s.length && s[i] == '*') { i++; v *= factor() }
            return v
        }
        private fun factor(): Int {
            // A parenthesis recurses into sum, then i++ skips the closing ')'; spaces are removed
            // beforehand.
            if (s[i] == '(') { i++; return sum().also { i++ } }
            val start = i
            while (i < s.length && s[i].isDigit()) i++
            return s.substring(start, i).toInt()
        }
    }

    @Test
    fun problemGrowsWithDifficultyAndKeepsItsAnswer() {
        for ((difficulty, operands) in listOf(0 to 2, 1 to 3, 2 to 4)) {
            repeat(50) {
                val problem = MathProblem(difficulty)
                val shown = problem.getExpression()
                assertTrue(shown, shown.endsWith(" = ?"))
                val body = shown.removeSuffix(" = ?").replace(" ", "")
                assertEquals(shown, operands, Regex("\\d+").findAll(body).count())
                assertEquals(shown, Evaluator(body).sum(), problem.getAnswer())
            }
        }
    }
}

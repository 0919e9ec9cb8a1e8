/*
 * Runs SQL against the database named by the DbUrl keys driver, url, username and pass. Every
 * argument is bound as a string to a PreparedStatement. Queries return a ResultSet, updates return
 * a row count, and insertBackId returns the first generated key. SQL errors are printed and turned
 * into a null or 0 result, so callers must check for those values rather than catch exceptions.
 * Call close() once the last ResultSet has been read.
 */
package com.lordenor.tool;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Every call opens a new connection and first closes the one of the call before (its ResultSet stays
 * readable: the driver reads the whole result at execute time), so an instance holds one connection
 * at most; close() releases it and the latest ResultSet.
 */
public class JdbcConnection
{

	//驱动类名
	String DBDriver = DbUrl.getValue("driver");
	//连接地址
	String ConnStr = DbUrl.getValue("url");
	Connection conn = null;
	ResultSet rs = null;
	//用户名
	String user = DbUrl.getValue("username") ;
	//密码
	String password = DbUrl.getValue("pass") ;

	public JdbcConnection()
	{
		try
		{
			// A missing driver class is only reported here, and construction still succeeds.
			Class.forName(DBDriver);
		} catch (ClassNotFoundException e)
		{
			System.err.println("DBconn():" + e.getMessage());
		}
	}

	/*
	 * 创建数据库连接，失败时返回null
	 * 
	 * @return Connection
	 */

	public Connection getConnection()
	{
		try
		{
			// Any exception while opening the connection yields null rather than a thrown error.
			closeConnection();
			conn = DriverManager.getConnection(ConnStr, user, password);

			return conn;
		} catch (Exception e)
		{
			return null;
		}
	}

	/*
	 * 执行select语句，返回一个ResultSet对象
	 * 
	 * @param String sql select语句
	 * 
	 * @return ResultSet
	 */
	public ResultSet executeQuery(String sql)
	{
		// Cleared first so that a failed query returns null instead of the ResultSet from an
		// earlier call.
		rs = null;
		try
		{
			closeConnection();
			conn = DriverManager.getConnection(ConnStr, user, password);
			PreparedStatement stmt = conn.prepareStatement(sql);
			rs = stmt.executeQuery();
		} catch (SQLException ex)
		{
			System.err.println("aq.executeQuery:" + ex.getMessage());
		}
		return rs;
	}

	public ResultSet executeQuery(String sql, Object[] args)
	{
		rs = null;
		try
		{
			closeConnection();
			conn = DriverManager.getConnection(ConnStr, user, password);
			PreparedStatement stmt = conn.prepareStatement(sql);
			// JDBC parameters are 1-based, hence i + 1. A null element binds SQL NULL; any other
			// element is bound through toString(), so Integer 7 becomes "7".
			for (int i = 0; i < args.length; i++)
			{
				if (args[i] != null)
				{
					stmt.setString(i + 1, args[i].toString());
				} 	else
				{
					stmt.setString(i + 1, null);
				}
			}
			rs = stmt.executeQuery();
		} catch (SQLException ex)
		{
			System.err.println("aq.executeQuery:" + ex.getMessage());
		}
		return rs;
	}

	public ResultSet executeQuery(String sql, Object args)
	{
		rs = null;
		try
		{
			closeConnection();
			conn = DriverManager.getConnection(ConnStr, user, password);
			PreparedStatement pstmt = conn.prepareStatement(sql);
			// A null args throws NullPointerException, which is not caught here and reaches the
			// caller.
			pstmt.setString(1, args.toString());
			rs = pstmt.executeQuery();
		} catch (SQLException ex)
		{
			System.err.println("aq.executeQuery:" + ex.getMessage());
		}
		return rs;
	}

	/*
	 * 执行 模糊查询
	 */
	public ResultSet executeQueryForLike(String sql, Object args)
	{
		rs = null;
		try
		{
			closeConnection();
			conn = DriverManager.getConnection(ConnStr, user, password);
			PreparedStatement pstmt = conn.prepareStatement(sql);
			// Wraps the value for a LIKE match anywhere in the column: "abc" becomes "%abc%".
			pstmt.setString(1, "%" + args.toString() + "%");
			rs = pstmt.executeQuery();
		} catch (SQLException ex)
		{
			System.err.println("aq.executeQuery:" + ex.getMessage());
		}
		return rs;
	}

	/**
	 * 执行更新，返回受影响的行数
	 */
	public int executeUpdate(String sql, Object[] args)
	{
		// Stays 0 on any exception, so a failure looks the same as an update that matched no rows.
		int result = 0;
		try
		{
			closeConnection();
			conn = DriverManager.getConnection(ConnStr, user, password);
			PreparedStatement stmt = conn.prepareStatement(sql);
			for (int i = 0; i < args.length; i++)
			{
				if (args[i] != null)
				{
					stmt.setString(i + 1, args[i].toString());
				} else
				{
					stmt.setString(i + 1, null);
				}
			}
			result = stmt.executeUpdate();
		} catch (SQLException ex)
		{
			ex.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public int executeUpdate(String sql, Object args)
	{
		int result = 0;
		try
		{
			closeConnection();
			conn = DriverManager.getConnection(ConnStr, user, password);
			PreparedStatement stmt = conn.prepareStatement(sql);
			stmt.setString(1, args.toString());
			result = stmt.executeUpdate();
		} catch (SQLException ex)
		{
			System.err.println(ex.getMessage());
		}
		return result;
	}

	// 执行增删改操作的函数
	public int executeUpdate(String sql)
	{
		int result = 0;
		try
		{
			closeConnection();
			conn = DriverManager.getConnection(ConnStr, user, password);
			PreparedStatement stmt;
			stmt = conn.prepareStatement(sql);
			result = stmt.executeUpdate();
		} catch (SQLException ex)
		{
			System.err.println(ex.getMessage());
		}
		return result;
	}

	public Serializable insertBackId(String sql, Object[] args)
	{
		Serializable ret = null;
		try
		{
			closeConnection();
			conn = DriverManager.getConnection(ConnStr, user, password);
			// Asks the driver to return the keys generated by the insert, so the new id can be
			// read back.
			PreparedStatement stmt = conn.prepareStatement(sql,
					Statement.RETURN_GENERATED_KEYS);
			for (int i = 0; i < args.length; i++)
			{
				if (args[i] != null)
				{
					stmt.setString(i + 1, args[i].toString());
				} else
				{
					stmt.setString(i + 1, null);
				}
			}
			stmt.executeUpdate();
			// Kept in the rs field so that close() releases it. Only the first column of the first
			// key row is returned, and the result is null when no key was generated or a step
			// failed.
			rs = stmt.getGeneratedKeys();
			if (rs.next())
			{
				//取生成的主键（第一列）
				ret = (Serializable) rs.getObject(1);
			}
		} catch (SQLException ex)
		{
			ex.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}

	// 关闭上一次调用的连接
	private void closeConnection()
	{
		try
		{
			// Errors on close are printed and swallowed, so the next call can still open its
			// connection. conn keeps its reference, and closing an already closed JDBC connection
			// has no effect.
			if (conn != null)
				conn.close();
		} catch (Exception e)
		{
			System.out.print(e);
		}
	}

	/*
	 * 关闭数据库连接和ResultSet
	 */

	public void close()
	{
		// Closes the connection first, then the latest ResultSet, which may be the key set from
		// insertBackId.
		closeConnection();

		try
		{
			if (rs != null) 
				rs.close();
		} catch (Exception e)
		{
			System.out.println(e);
		}

	}
}
